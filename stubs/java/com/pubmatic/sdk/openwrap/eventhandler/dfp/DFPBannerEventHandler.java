// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.eventhandler.dfp;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.pubmatic.sdk.openwrap.banner.POBBannerEventHandler;

/** The Ad Manager side of a banner: its unit, sizes and the app's request configuration. */
public class DFPBannerEventHandler extends POBBannerEventHandler {
    private DFPConfigListener configListener;

    public DFPBannerEventHandler(Context context, String adUnitId, AdSize... adSizes) {
        super(context, adUnitId, adSizes);
    }

    public void setConfigListener(DFPConfigListener configListener) {
        this.configListener = configListener;
    }

    public interface DFPConfigListener {
        void configure(AdManagerAdView view, AdManagerAdRequest.Builder builder);
    }
}
