package com.oblera.pulse.tracker.internal.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

/**
 * Used when advanced testing is enabled: watches no network, so tasks run when enqueued and on
 * retryNetworkOperations.
 */
class NetworkTaskManagerForTests extends NetworkTaskManager {

    NetworkTaskManagerForTests(@NonNull Context appContext,
                               @NonNull HandlerWrapper businessThreadHandler,
                               @NonNull BackoffStrategy backoffStrategy) {
        super(appContext, businessThreadHandler, backoffStrategy);
    }

    @Override
    protected void observeNetwork(@NonNull Context context) {
    }
}
