package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence-verification library (com.appsflyer:lvl, not served), which the AppsFlyer SDK
 * calls as it starts: there is no licensing service here, so every check is refused.
 */
public final class AppsFlyerLVL {

    /** The answer of a licence check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    /** Refuses the check: the listener hears of a failure. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licensing service"));
    }
}
