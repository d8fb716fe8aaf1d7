// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.eventhandler.dfp;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.pubmatic.sdk.openwrap.core.POBBid;

/** The Ad Manager side of an interstitial: its unit and the app's request configuration. */
public class DFPInterstitialEventHandler {
    private final Context context;
    private final String adUnitId;
    private DFPConfigListener configListener;

    public DFPInterstitialEventHandler(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setConfigListener(DFPConfigListener configListener) {
        this.configListener = configListener;
    }

    public void destroy() {
        configListener = null;
    }

    public interface DFPConfigListener {
        void configure(AdManagerAdRequest.Builder builder, POBBid bid);
    }
}
