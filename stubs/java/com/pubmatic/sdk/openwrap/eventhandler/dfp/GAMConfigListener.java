// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.eventhandler.dfp;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.pubmatic.sdk.openwrap.core.POBBid;

/** Adds the app's targeting to the Ad Manager request that a handler builds. */
public interface GAMConfigListener {
    void configure(AdManagerAdRequest.Builder builder, POBBid bid);
}
