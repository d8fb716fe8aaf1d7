// Stand-in for the Hyperwallet Android Core SDK's PayPalAccount (payout provider; not served by the registry).
package com.hyperwallet.android.model.transfermethod;

public class PayPalAccount extends TransferMethod {

    public PayPalAccount() {
        setField("type", "PAYPAL_ACCOUNT");
    }

    public static class Builder extends TransferMethod.Builder<Builder> {
        public Builder email(String email) {
            return put("email", email);
        }

        public PayPalAccount build() {
            return fill(new PayPalAccount());
        }
    }
}
