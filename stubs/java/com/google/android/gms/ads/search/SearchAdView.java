// Stand-in for the Google Mobile Ads SDK (play-services-ads; the registry serves no version with the admanager,
// nativead and search packages): the members the app calls. No ad is served: every request ends in "no fill".
package com.google.android.gms.ads.search;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

public final class SearchAdView extends BaseAdView {

    public SearchAdView(Context context) {
        super(context);
    }

    public void loadAd(DynamicHeightSearchAdRequest request) {
        super.loadAd(null);
    }
}
