// Stand-in for the Hyperwallet Android Core SDK's BankAccount (payout provider; not served by the registry).
package com.hyperwallet.android.model.transfermethod;

public class BankAccount extends TransferMethod {

    public BankAccount() {
        setField("type", "BANK_ACCOUNT");
    }

    public static class Builder extends TransferMethod.Builder<Builder> {
        public Builder bankAccountId(String bankAccountId) {
            return put("bankAccountId", bankAccountId);
        }

        public Builder bankId(String bankId) {
            return put("bankId", bankId);
        }

        public BankAccount build() {
            return fill(new BankAccount());
        }
    }
}
