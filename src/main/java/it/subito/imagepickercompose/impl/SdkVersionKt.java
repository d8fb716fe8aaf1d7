package it.subito.imagepickercompose.impl;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

public final class SdkVersionKt {
    /**
     * The annotation lets lint treat these calls as SDK checks. API 29 is Android 10 and API 34 is
     * Android 14.
     */
    @ChecksSdkIntAtLeast(api = 29)
    public static final boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= 29;
    }

    @ChecksSdkIntAtLeast(api = 34)
    public static final boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= 34;
    }
}
