// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap and its Ad Manager event handlers; not served):
// the members the app calls. No ad is loaded: every bid and every ad request ends in "no fill".
package com.pubmatic.sdk.common;

import java.util.List;

public final class OpenWrapSDKConfig {
    private final String publisherId;
    private final List<Integer> profileIds;

    private OpenWrapSDKConfig(String publisherId, List<Integer> profileIds) {
        this.publisherId = publisherId;
        this.profileIds = profileIds;
    }

    public static final class Builder {
        private final String publisherId;
        private final List<Integer> profileIds;

        public Builder(String publisherId, List<Integer> profileIds) {
            this.publisherId = publisherId;
            this.profileIds = profileIds;
        }

        public OpenWrapSDKConfig build() {
            return new OpenWrapSDKConfig(publisherId, profileIds);
        }
    }
}
