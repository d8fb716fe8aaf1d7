// Stand-in for the Google Mobile Ads SDK (play-services-ads; the registry serves no version with the admanager,
// nativead and search packages): the members the app calls. No ad is served: every request ends in "no fill".
package com.google.android.gms.ads.search;

public final class DynamicHeightSearchAdRequest {
    private final String query;
    private final String channel;
    private final String styleId;
    private final int number;
    private final boolean adTest;

    private DynamicHeightSearchAdRequest(Builder builder) {
        query = builder.query;
        channel = builder.channel;
        styleId = builder.styleId;
        number = builder.number;
        adTest = builder.adTest;
    }

    public String getQuery() {
        return query;
    }

    public static final class Builder {
        private String query;
        private String channel;
        private String styleId;
        private int number;
        private boolean adTest;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setStyleId(String styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder setNumber(int number) {
            this.number = number;
            return this;
        }

        public Builder setAdTest(boolean adTest) {
            this.adTest = adTest;
            return this;
        }

        public DynamicHeightSearchAdRequest build() {
            return new DynamicHeightSearchAdRequest(this);
        }
    }
}
