// Stand-in for the Google Mobile Ads SDK (play-services-ads; the registry serves no version with the admanager,
// nativead and search packages): the members the app calls. No ad is served: every request ends in "no fill".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }
}
