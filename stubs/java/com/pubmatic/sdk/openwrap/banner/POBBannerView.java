// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBAdLoad;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;
import com.pubmatic.sdk.openwrap.core.POBRequest;

/** A banner: it keeps its unit, handler and listeners, shows nothing, and reports no fill on the main thread. */
public class POBBannerView extends FrameLayout implements POBBidEvent {
    private final POBAdLoad adLoad = new POBAdLoad();
    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private final POBBannerEventHandler eventHandler;
    private POBBannerViewListener listener;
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
        return adLoad.getAdRequest();
    }

    public void setListener(POBBannerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBidEventListener(POBBidEventListener listener) {
        adLoad.setBidEventListener(listener);
    }

    public void pauseAutoRefresh() {
        autoRefreshPaused = true;
    }

    /** Runs the bid: no bidder answers, so the bid listener hears of a failure. */
    public void loadAd() {
        adLoad.loadBid(this);
    }

    /** Asks the ad server for the ad after the bid: it has none, so the listener hears of a failure. */
    public void proceedToLoadAd() {
        adLoad.post(() -> {
            POBBannerViewListener bannerListener = listener;
            if (bannerListener != null) {
                bannerListener.onAdFailed(this, POBError.noFill());
            }
        });
    }

    public void destroy() {
        adLoad.destroy();
        listener = null;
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
