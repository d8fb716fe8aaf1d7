package com.oblera.shared.events.util;

import java.util.regex.Pattern;

/** Checks of the ids and names that schema objects are built from; each throws IllegalArgumentException. */
public final class ModelUtil {

    private static final Pattern CLIENT_ID = Pattern.compile("[a-zA-Z0-9._-]+");
    private static final Pattern AZ09_DASH_DOT = Pattern.compile("[a-z0-9.-]+");

    private ModelUtil() {
    }

    public static String checkValidClientId(String clientId) {
        Preconditions.checkNotNull(clientId);
        Preconditions.checkArgument(CLIENT_ID.matcher(clientId).matches(), "clientId must match " + CLIENT_ID);
        return clientId;
    }

    /** The value must not be a whole SDRN ("sdrn:..."). */
    public static String checkNotSdrnUrn(String value, String name) {
        Preconditions.checkNotNull(value);
        Preconditions.checkArgument(!value.startsWith("sdrn:"), name + " must not be an SDRN");
        return value;
    }

    /** The value must be an SDRN: "sdrn:clientId:classname:rest". */
    public static String checkSdrnId(String sdrnId) {
        Preconditions.checkNotNull(sdrnId);
        Preconditions.checkArgument(sdrnId.startsWith("sdrn:") && sdrnId.split(":").length >= 4,
                "not an SDRN: " + sdrnId);
        return sdrnId;
    }

    /** The value must not be a category path ("a > b"). */
    public static String checkNotCategory(String value, String name) {
        Preconditions.checkNotNull(value);
        Preconditions.checkArgument(!value.contains(">"), name + " must not be a category path");
        return value;
    }

    public static String checkaz09DashDot(String value, String name) {
        Preconditions.checkNotNull(value);
        Preconditions.checkArgument(AZ09_DASH_DOT.matcher(value).matches(), name + " must match " + AZ09_DASH_DOT);
        return value;
    }
}
