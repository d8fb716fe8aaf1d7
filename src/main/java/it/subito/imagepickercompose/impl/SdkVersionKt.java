/*
 * Runtime checks of the device API level against Android 10 (API 29) and Android 14 (API 34); the
 * annotation lets lint treat each call as a version guard.
 */
package it.subito.imagepickercompose.impl;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

public final class SdkVersionKt {
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    public static final boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static final boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
}
