/*
 * Turns a string into an android.net.Uri through an instance method, so callers hold the parser as
 * an object.
 */
package com.fenlelia.messaging.core.common.ui.utils;

import android.net.Uri;

/**
 * Wrapper around {@link android.net.Uri}.
 */
public class UriProviderWrapper {

    public static UriProviderWrapper create() {
        return new UriProviderWrapper();
    }

    public Uri parse(String uri) {
        return Uri.parse(uri);
    }
}
