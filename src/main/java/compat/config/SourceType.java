package compat.config;

import androidx.annotation.NonNull;

/**
 * toString yields the lowercase value, not the constant name.
 */
public enum SourceType {
    RAMP("ramp"),
    REMOTE("remote");

    private final String value;

    SourceType(String str) {
        this.value = str;
    }

    @Override
    @NonNull
    public String toString() {
        return this.value;
    }
}
