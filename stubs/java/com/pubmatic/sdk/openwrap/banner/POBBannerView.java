// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;

/** A banner: it keeps its unit, handler and listeners, shows nothing, and reports no fill on the main thread. */
public class POBBannerView extends FrameLayout implements POBBidEvent {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private final POBBannerEventHandler eventHandler;
    private POBRequest adRequest = new POBRequest();
    private POBBannerViewListener listener;
    private POBBidEventListener bidEventListener;
    private boolean autoRefreshPaused;

    public POBBannerView(Context context, String publisherId, int profileId, String adUnitId,
                         POBBannerEventHandler eventHandler) {
        super(context);
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
        this.eventHandler = eventHandler;
    }

    public POBRequest getAdRequest() {
        return adRequest;
    }

    public void setListener(POBBannerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBidEventListener(POBBidEventListener listener) {
        bidEventListener = listener;
    }

    public void pauseAutoRefresh() {
        autoRefreshPaused = true;
    }

    /** Runs the bid: no bidder answers, so the bid listener hears of a failure. */
    public void loadAd() {
        mainHandler.post(() -> {
            POBBidEventListener bidListener = bidEventListener;
            if (bidListener != null) {
                bidListener.onBidFailed(this, POBError.noFill());
            }
        });
    }

    /** Asks the ad server for the ad after the bid: it has none, so the listener hears of a failure. */
    public void proceedToLoadAd() {
        mainHandler.post(() -> {
            POBBannerViewListener bannerListener = listener;
            if (bannerListener != null) {
                bannerListener.onAdFailed(this, POBError.noFill());
            }
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        bidEventListener = null;
        adRequest = null;
    }

    public static class POBBannerViewListener {
        public void onAdReceived(POBBannerView view) {
        }

        public void onAdFailed(POBBannerView view, POBError error) {
        }

        public void onAdClicked(POBBannerView view) {
        }
    }
}
