package com.oblera.shared.events.util;

import java.util.regex.Pattern;

/**
 * Argument checks for the values that go into schema objects and their SDRN ids. Each check throws
 * IllegalArgumentException naming the field.
 */
public final class ModelUtil {

    private static final Pattern AZ09_DASH_DOT = Pattern.compile("[a-z0-9\\-.]+");

    private ModelUtil() {
    }

    /**
     * A client id is one SDRN segment: not empty and without ':'.
     */
    public static void checkValidClientId(String clientId) {
        if (clientId == null || clientId.isEmpty() || clientId.contains(":")) {
            throw new IllegalArgumentException("clientId must be a non-empty value without ':', was " + clientId);
        }
    }

    /**
     * The value is appended to an SDRN, so it must not be an SDRN itself. It may be empty: a content whose id the
     * sender does not know (the insertion thank-you page's ad) has an SDRN ending in ':'.
     */
    public static void checkNotSdrnUrn(String value, String fieldName) {
        if (value == null || value.startsWith("sdrn:")) {
            throw new IllegalArgumentException(fieldName + " must be a value that is not an SDRN, was " + value);
        }
    }

    /**
     * An SDRN id has the form "sdrn:clientId:classname:rest".
     */
    public static void checkSdrnId(String sdrnId) {
        if (sdrnId == null || !sdrnId.startsWith("sdrn:") || sdrnId.split(":", -1).length < 4) {
            throw new IllegalArgumentException("Not an SDRN id: " + sdrnId);
        }
    }

    /**
     * Returns the value when it holds only lower-case letters, digits, '-' and '.'.
     */
    public static String checkaz09DashDot(String value, String fieldName) {
        if (value == null || !AZ09_DASH_DOT.matcher(value).matches()) {
            throw new IllegalArgumentException(fieldName + " must match [a-z0-9-.]+, was " + value);
        }
        return value;
    }

    /**
     * The name of an ad that carries its categories separately must itself be given.
     */
    public static void checkNotCategory(String value, String fieldName) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(fieldName + " must not be empty");
        }
    }
}
