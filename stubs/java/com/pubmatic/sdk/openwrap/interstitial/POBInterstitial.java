// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.interstitial;

import android.content.Context;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBAdLoad;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;
import com.pubmatic.sdk.openwrap.eventhandler.dfp.DFPInterstitialEventHandler;

/** An interstitial: it keeps its unit, handler and listeners, is never ready, and reports no fill on the main thread. */
public class POBInterstitial implements POBBidEvent {
    private final POBAdLoad adLoad = new POBAdLoad();
    private final Context context;
    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private final DFPInterstitialEventHandler eventHandler;
    private POBInterstitialListener listener;

    public POBInterstitial(Context context, String publisherId, int profileId, String adUnitId,
                           DFPInterstitialEventHandler eventHandler) {
        this.context = context;
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        this.eventHandler = eventHandler;
    }

    public POBRequest getAdRequest() {
        return adLoad.getAdRequest();
    }

    public void setListener(POBInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBidEventListener(POBBidEventListener listener) {
        adLoad.setBidEventListener(listener);
    }

    /** Runs the bid: no bidder answers, so the bid listener hears of a failure. */
    public void loadAd() {
        adLoad.loadBid(this);
    }

    /** Asks the ad server for the ad after the bid: it has none, so the listener hears of a failure. */
    public void proceedToLoadAd() {
        adLoad.post(() -> {
            POBInterstitialListener adListener = listener;
            if (adListener != null) {
                adListener.onAdFailedToLoad(this, POBError.noFill());
            }
        });
    }

    /** No ad is ever loaded. */
    public boolean isReady() {
        return false;
    }

    /** With no ad loaded there is nothing to show: the listener hears so. */
    public void show() {
        POBInterstitialListener adListener = listener;
        if (adListener != null) {
            adListener.onAdFailedToShow(this, new POBError(2002, "The ad is not ready."));
        }
    }

    public void destroy() {
        adLoad.destroy();
        listener = null;
    }

    public static class POBInterstitialListener {
        public void onAdReceived(POBInterstitial ad) {
        }

        public void onAdFailedToLoad(POBInterstitial ad, POBError error) {
        }

        public void onAdFailedToShow(POBInterstitial ad, POBError error) {
        }

        public void onAdOpened(POBInterstitial ad) {
        }

        public void onAdClosed(POBInterstitial ad) {
        }

        public void onAdClicked(POBInterstitial ad) {
        }
    }
}
