/*
 * Builds colon-separated identifier strings from an organization and an id, and formats dates as
 * UTC timestamps with millisecond precision. Each identifier method fills one two-slot template
 * with String.format. Date formatting goes through a formatter held per thread.
 */
package com.oblera.pulse.tracker.internal.utils;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utilities for formatting Pulse identifiers and dates.
 */
public final class ObleraUtils {

    /**
     * Each template takes the organization first and the id second; for example,
     * formatUserId("org", "42") yields "sdrn:org:user:42".
     */
    private static final String USER_ID = "sdrn:%s:user:%s";
    private static final String CLIENT_ID = "sdrn:%s:client:%s";
    private static final String ENVIRONMENT_ID = "sdrn:%s:environment:%s";

    private static final String APPLICATION_SIGNATURE = "sdrn:%s:application:%s";

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance on its
     * first get() instead of sharing one.
     */
    private static final ThreadLocal<SimpleDateFormat> TIMESTAMP_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // Forcing UTC keeps the literal 'Z' suffix accurate whatever the device time zone is.
            // For example, 5 ms past a whole second is written with ".005" before the Z.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat;
        }
    };

    // Private constructor
    private ObleraUtils() {
    }

    @NonNull
    public static String formatClientId(@NonNull String organization,
                                        @NonNull String clientId) {
        // Locale.US keeps the output independent of the device locale; %s inserts each argument's
        // string form unchanged.
        return String.format(Locale.US, CLIENT_ID, organization, clientId);
    }

    @NonNull
    public static String formatDate(@NonNull Date date) {
        return TIMESTAMP_FORMAT.get().format(date);
    }

    @NonNull
    public static String formatApplicationSignature(@NonNull String organization,
                                                    @NonNull String applicationId) {
        return String.format(Locale.US, APPLICATION_SIGNATURE, organization, applicationId);
    }

    @NonNull
    public static String formatEnvironmentId(@NonNull String organization,
                                             @NonNull String environmentId) {
        return String.format(Locale.US, ENVIRONMENT_ID, organization, environmentId);
    }

    @NonNull
    public static String formatUserId(@NonNull String organization,
                                      @NonNull String userId) {
        return String.format(Locale.US, USER_ID, organization, userId);
    }

}
