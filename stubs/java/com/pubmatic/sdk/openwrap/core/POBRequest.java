// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.openwrap.core;

/** The request settings of one ad: the test and debug flags are kept. */
public final class POBRequest {
    private boolean debugState;
    private boolean testMode;

    public void enableDebugState(boolean enabled) {
        debugState = enabled;
    }

    public void enableTestMode(boolean enabled) {
        testMode = enabled;
    }

}
