/*
 * Names two source kinds, each with a lowercase string that toString returns.
 */
package compat.config;

import androidx.annotation.NonNull;

public enum SourceType {
    RAMP("ramp"),
    REMOTE("remote");

    private final String value;

    SourceType(String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns "ramp" or "remote", not the uppercase constant name.
        return this.value;
    }
}
