package compat.config;

import androidx.annotation.NonNull;

/**
 * toString yields the lowercase code; name() still gives the uppercase form.
 */
public enum CountryCode {
    AC("ac"),
    GY("gy"),
    MG("mg");

    private final String value;

    CountryCode(String str) {
        this.value = str;
    }

    @Override
    @NonNull
    public String toString() {
        return this.value;
    }
}
