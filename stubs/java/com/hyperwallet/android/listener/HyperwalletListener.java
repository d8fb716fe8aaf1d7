// Stand-in for the Hyperwallet Android Core SDK (payout provider; not served by the registry).
package com.hyperwallet.android.listener;

import android.os.Handler;
import com.hyperwallet.android.exception.HyperwalletException;

public interface HyperwalletListener<T> {
    void onSuccess(T result);

    void onFailure(HyperwalletException exception);

    Handler getHandler();
}
