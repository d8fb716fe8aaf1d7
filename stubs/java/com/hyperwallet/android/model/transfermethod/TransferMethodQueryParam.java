// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry): which
// transfer methods a list call asks for.
package com.hyperwallet.android.model.transfermethod;

public class TransferMethodQueryParam {

    private final String status;
    private final boolean newestFirst;

    TransferMethodQueryParam(String status, boolean newestFirst) {
        this.status = status;
        this.newestFirst = newestFirst;
    }

    public String getStatus() {
        return status;
    }

    public boolean isNewestFirst() {
        return newestFirst;
    }

    public static class Builder {
        private String status;
        private boolean newestFirst;

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder sortByCreatedOnDesc() {
            this.newestFirst = true;
            return this;
        }

        public TransferMethodQueryParam build() {
            return new TransferMethodQueryParam(status, newestFirst);
        }
    }
}
