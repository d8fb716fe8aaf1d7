// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry).
package com.hyperwallet.android;

import java.util.UUID;

public interface HyperwalletAuthenticationTokenListener {
    void onSuccess(String authenticationToken);

    void onFailure(UUID id, String message);
}
