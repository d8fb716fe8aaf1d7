/*
 * Maps a few country constants to lowercase code strings, which toString returns.
 */
package compat.config;

import androidx.annotation.NonNull;

public enum CountryCode {
    AC("ac"),
    GY("gy"),
    MG("mg");

    private final String value;

    CountryCode(String value) {
        this.value = value;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns the lowercase code, such as "gy" for GY, rather than the constant name.
        return this.value;
    }
}
