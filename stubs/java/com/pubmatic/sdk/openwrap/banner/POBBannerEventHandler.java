// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.banner;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/** The ad server side of a banner: its unit and sizes. */
public abstract class POBBannerEventHandler {
    protected final Context context;
    protected final String adUnitId;
    protected final AdSize[] adSizes;

    protected POBBannerEventHandler(Context context, String adUnitId, AdSize... adSizes) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSizes = adSizes.clone();
    }
}
