/*
 * Describes the device an event came from, either filled from Android build constants or parsed
 * back from JSON; any field not set by getFromSystem stays null.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import android.os.Build;

import com.google.gson.JsonSyntaxException;
import com.oblera.spt.tracking.sdk.log.SPTLog;

public class Device extends SchemaObject {

    /**
     * Parses with the Gson shared from SchemaObject; malformed JSON is logged at debug level and
     * yields null instead of throwing.
     */
    public static Device deserialize(String deviceString) {
        Device device = null;
        try {
            device = GSON.fromJson(deviceString, Device.class);
        } catch (JsonSyntaxException e) {
            SPTLog.d(Device.class.getSimpleName(), "Unable to deserialize Device");
        }
        return device;
    }

    public String acceptLanguage;
    public String userAgent;
    public String remoteAddress;
    public String hardware;
    public String manufacturer;
    public String model;
    public String osVersion;
    public String product;
    public String release;
    public String sdkVersion;
    public String viewportSize;
    public String platformType;
    public String deviceType;
    public String environmentId;
    public String screenSize;
    public String jweIds;

    /**
     * Fills only hardware and OS fields; fields such as userAgent or screenSize are left for
     * callers to set.
     */
    public static Device getFromSystem() {
        Device mDevice = new Device();

        mDevice.hardware = Build.HARDWARE;
        mDevice.manufacturer = Build.MANUFACTURER;
        mDevice.model = Build.MODEL;
        // Taken from the Java system property rather than Build, so it is null if the property is
        // unset.
        mDevice.osVersion = System.getProperty("os.version");
        mDevice.product = Build.PRODUCT;
        mDevice.release = Build.VERSION.RELEASE;
        // SDK_INT is an int and is stored as text, for example 23 becomes "23".
        mDevice.sdkVersion = Integer.toString(Build.VERSION.SDK_INT);

        return mDevice;
    }
}
