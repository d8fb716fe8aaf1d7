// Stand-in for the Google Mobile Ads SDK (play-services-ads; the registry serves no version with the admanager,
// nativead and search packages): the members the app calls. No ad is served: every request ends in "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    /** Tells the listener, on the main thread as the SDK does, that the request got no ad. */
    static void answerNoFill(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
