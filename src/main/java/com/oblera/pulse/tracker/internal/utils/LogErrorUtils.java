package com.oblera.pulse.tracker.internal.utils;

import android.util.Log;

public final class LogErrorUtils {

    public static final String PULSE_TAG = "PULSE";

    /**
     * Logs an error if given condition is false.
     */
    public static void logErrorIfFalse(final String msg, final boolean value) {
        // Inverts the condition and delegates, so both methods log at error level under PULSE_TAG.
        logErrorIfTrue(msg, !value);
    }

    /**
     * Logs an error if given object is null.
     */
    public static void logErrorIfNull(final String msg, final Object object) {
        // Only logs. The caller keeps running with the null object.
        if (object == null) {
            Log.e(PULSE_TAG, msg);
        }
    }

    /**
     * Logs an error if given condition is true.
     */
    public static void logErrorIfTrue(final String msg, final boolean value) {
        if (value) {
            Log.e(PULSE_TAG, msg);
        }
    }
}
