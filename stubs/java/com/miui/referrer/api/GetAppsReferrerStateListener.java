package com.miui.referrer.api;

/**
 * Stand-in for the listener interface of Xiaomi's install-referrer library (not served), which the AppsFlyer SDK
 * implements as it starts; the library's client is absent, so the SDK finds no Xiaomi referrer and never calls it.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
