// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.core;

/** An ad that runs a bid: the banner view or the interstitial. */
public interface POBBidEvent {
    void setBidEventListener(POBBidEventListener listener);
}
