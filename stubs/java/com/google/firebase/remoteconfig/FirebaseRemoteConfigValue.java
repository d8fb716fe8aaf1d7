/*
 * Wraps a parameter's text, possibly null, and converts it on each read: missing reads as "",
 * false or 0, and unrecognised text throws IllegalArgumentException.
 */
package com.google.firebase.remoteconfig;

/**
 * Stand-in for a Firebase Remote Config parameter value (see FirebaseRemoteConfig): a missing
 * parameter reads as "", false and 0, as in the SDK.
 */
public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value == null ? "" : value;
    }

    public boolean asBoolean() {
        String v = asString().trim().toLowerCase();
        if (v.equals("1") || v.equals("true") || v.equals("t") || v.equals("yes") || v.equals("y") || v.equals("on")) {
            return true;
        }
        if (v.isEmpty() || v.equals("0") || v.equals("false") || v.equals("f") || v.equals("no") || v.equals("n") || v.equals("off")) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }

    public long asLong() {
        String v = asString().trim();
        if (v.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }
}
