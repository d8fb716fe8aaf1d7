// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.core;

import com.pubmatic.sdk.common.POBError;

public interface POBBidEventListener {
    void onBidReceived(POBBidEvent event, POBBid bid);

    void onBidFailed(POBBidEvent event, POBError error);
}
