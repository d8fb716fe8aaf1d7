// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.core;

import android.os.Handler;
import android.os.Looper;

import com.pubmatic.sdk.common.POBError;

/** What a banner and an interstitial share: the request, the bid listener and the answers posted on the main thread. */
public final class POBAdLoad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private POBRequest adRequest = new POBRequest();
    private POBBidEventListener bidEventListener;

    public POBRequest getAdRequest() {
        return adRequest;
    }

    public void setBidEventListener(POBBidEventListener listener) {
        bidEventListener = listener;
    }

    /** Runs the bid of ad: no bidder answers, so the bid listener hears of a failure. */
    public void loadBid(POBBidEvent ad) {
        mainHandler.post(() -> {
            POBBidEventListener bidListener = bidEventListener;
            if (bidListener != null) {
                bidListener.onBidFailed(ad, POBError.noFill());
            }
        });
    }

    /** Posts the ad server's answer, which is always "no fill", on the main thread. */
    public void post(Runnable answer) {
        mainHandler.post(answer);
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        bidEventListener = null;
        adRequest = null;
    }
}
