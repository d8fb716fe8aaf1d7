package com.medallia.digital.mobilesdk;

import android.app.Application;

import java.util.HashMap;

/**
 * Stand-in for the Medallia Digital SDK's entry point (the SDK is not served). It shows no
 * surveys: init succeeds, a form asked for is reported as unavailable, and the rest only keeps the
 * state that the app sets.
 */
public final class MedalliaDigital {

    private static boolean started;
    private static boolean intercept = true;
    private static MDFormListener formListener;
    private static final HashMap<String, Object> customParameters = new HashMap<>();

    private MedalliaDigital() {
    }

    public static void init(Application application, String apiToken, MDResultCallback callback) {
        started = true;
        callback.onSuccess();
    }

    public static void showForm(String formId, MDResultCallback callback) {
        callback.onError(new MDExternalError(started ? "no form " + formId : "the SDK is stopped"));
    }

    public static void setCustomParameters(HashMap<String, Object> parameters) {
        customParameters.putAll(parameters);
    }

    public static void setFormListener(MDFormListener listener) {
        formListener = listener;
    }

    public static void enableIntercept() {
        intercept = true;
    }

    public static void disableIntercept() {
        intercept = false;
    }

    public static void stopSDK(boolean clearData) {
        started = false;
        if (clearData) customParameters.clear();
    }

    public static void revertStopSDK() {
        started = true;
    }
}
