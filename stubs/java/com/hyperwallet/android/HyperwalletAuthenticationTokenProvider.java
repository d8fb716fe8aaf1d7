// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry): the app's
// source of the SDK's authentication token.
package com.hyperwallet.android;

public interface HyperwalletAuthenticationTokenProvider {
    void retrieveAuthenticationToken(HyperwalletAuthenticationTokenListener listener);
}
