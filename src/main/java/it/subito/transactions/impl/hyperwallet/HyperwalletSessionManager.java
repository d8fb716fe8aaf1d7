/*
 * Authentication token provider that also exposes start and stop lifecycle calls.
 */
package it.subito.transactions.impl.hyperwallet;

import com.hyperwallet.android.HyperwalletAuthenticationTokenProvider;

public interface HyperwalletSessionManager extends HyperwalletAuthenticationTokenProvider {
    void start();
    void stop();
}
