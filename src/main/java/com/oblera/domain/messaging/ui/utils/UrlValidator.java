/*
 * Checks a string against Android's Patterns.WEB_URL, treating null and empty input as invalid;
 * matches() requires the entire string to match, not a substring of it.
 */
package com.oblera.domain.messaging.ui.utils;

import android.util.Patterns;

import org.jetbrains.annotations.Nullable;

public final class UrlValidator {
    public final boolean isValidUrl(@Nullable String url) {
        CharSequence sequence = (CharSequence) url;
        return !(sequence == null || sequence.length() == 0) && Patterns.WEB_URL.matcher(sequence).matches();
    }
}
