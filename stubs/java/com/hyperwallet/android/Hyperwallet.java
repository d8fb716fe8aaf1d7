// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry). Payouts are
// a billing service and are not rebuilt: each call first asks the app for its authentication token, as the SDK
// does, and then answers that no payout account is set up: a list holds no transfer methods, and creating or
// updating one fails.
package com.hyperwallet.android;

import com.hyperwallet.android.exception.HyperwalletException;
import com.hyperwallet.android.listener.HyperwalletListener;
import com.hyperwallet.android.model.Error;
import com.hyperwallet.android.model.Errors;
import com.hyperwallet.android.model.paging.PageList;
import com.hyperwallet.android.model.transfermethod.BankAccount;
import com.hyperwallet.android.model.transfermethod.PayPalAccount;
import com.hyperwallet.android.model.transfermethod.TransferMethod;
import com.hyperwallet.android.model.transfermethod.TransferMethodQueryParam;
import java.util.Collections;
import java.util.UUID;

public class Hyperwallet {

    private static Hyperwallet instance;

    private final HyperwalletAuthenticationTokenProvider tokenProvider;

    private Hyperwallet(HyperwalletAuthenticationTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    public static synchronized Hyperwallet getInstance(HyperwalletAuthenticationTokenProvider tokenProvider) {
        if (instance == null || instance.tokenProvider != tokenProvider) {
            instance = new Hyperwallet(tokenProvider);
        }
        return instance;
    }

    public void listTransferMethods(TransferMethodQueryParam query, HyperwalletListener<PageList<TransferMethod>> listener) {
        withToken(listener, () -> listener.onSuccess(new PageList<>(Collections.emptyList())));
    }

    public void createBankAccount(BankAccount account, HyperwalletListener<BankAccount> listener) {
        withToken(listener, () -> listener.onFailure(unavailable()));
    }

    public void createPayPalAccount(PayPalAccount account, HyperwalletListener<PayPalAccount> listener) {
        withToken(listener, () -> listener.onFailure(unavailable()));
    }

    public void updatePayPalAccount(PayPalAccount account, HyperwalletListener<PayPalAccount> listener) {
        withToken(listener, () -> listener.onFailure(unavailable()));
    }

    private void withToken(HyperwalletListener<?> listener, Runnable call) {
        tokenProvider.retrieveAuthenticationToken(new HyperwalletAuthenticationTokenListener() {
            @Override
            public void onSuccess(String authenticationToken) {
                call.run();
            }

            @Override
            public void onFailure(UUID id, String message) {
                listener.onFailure(new HyperwalletException(
                        new Errors(Collections.singletonList(new Error("AUTHENTICATION_FAILED", null, message)))));
            }
        });
    }

    private static HyperwalletException unavailable() {
        return new HyperwalletException(new Errors(Collections.singletonList(
                new Error("PAYOUT_UNAVAILABLE", null, "No payout account can be set up"))));
    }
}
