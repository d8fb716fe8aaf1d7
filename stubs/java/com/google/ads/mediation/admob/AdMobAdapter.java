// Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter class (play-services-ads; not served): the app
// only names it as the key of the extras bundle that it adds to a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
