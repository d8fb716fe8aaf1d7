/*
 * Builds the user agent string the tracker reports from library version fields, the app name and
 * device details read from android.os.Build at construction.
 */
package com.oblera.spt.tracking.sdk.models;

import android.os.Build;

/**
 * UA generator.
 */
public class UserAgent {

    private String versionName = "1.2.6_playservices_8_4_0";
    private int versionCode = 1020699;
    private String manufacturer;
    private String model;
    private String hardware;
    private int sdkInt;
    private String appName;

    public UserAgent(String appName) {

        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        hardware = Build.HARDWARE;
        sdkInt = Build.VERSION.SDK_INT;
        this.appName = appName;
    }

    /**
     * Takes every part as an argument, so nothing is read from Build and the default version
     * fields are replaced.
     */
    public UserAgent(String versionName, int versionCode, String manufacturer, String model, String hardware, int sdkInt, String appName) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.manufacturer = manufacturer;
        this.model = model;
        this.hardware = hardware;
        this.sdkInt = sdkInt;
        this.appName = appName;
    }

    @Override
    public String toString() {

        // With appName Demo, manufacturer M, model X1, hardware H and SDK 23, this returns
        // "Android SPT Tracker <versionName> <versionCode> - Demo (M,X1,H,23)".
        return "Android SPT Tracker " + versionName + " "  + versionCode  + " - " + appName  + " (" + manufacturer + ","+ model + "," + hardware + "," + sdkInt  + ")";
    }
}
