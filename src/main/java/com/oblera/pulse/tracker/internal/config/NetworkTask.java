/*
 * One configuration download that the network task manager runs: start enqueues it, and on
 * execution the service wrapper fetches the configuration and, if one came back, the callback
 * receives it before the result code is returned.
 */
package com.oblera.pulse.tracker.internal.config;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.network.Task;
import com.oblera.pulse.tracker.internal.repository.Configuration;

/** Downloads the configuration when a connection is there; retried until it succeeds. */
class NetworkTask implements Task {

    @NonNull
    private final NetworkTaskManager networkTaskManager;
    @NonNull
    private final ConfigurationServiceWrapper serviceWrapper;
    @NonNull
    private final Callback callback;

    NetworkTask(@NonNull NetworkTaskManager networkTaskManager,
                @NonNull ConfigurationServiceWrapper serviceWrapper,
                @NonNull Callback callback) {
        this.networkTaskManager = networkTaskManager;
        this.serviceWrapper = serviceWrapper;
        this.callback = callback;
    }

    @Override
    public int executeWithConnection() {
        final Configuration configuration = serviceWrapper.fetchConfiguration();
        // A null configuration means the fetch gave nothing; 2 is the code Task reserves for a
        // failure to retry later, and the callback is not called.
        if (configuration == null) {
            return 2;
        }
        callback.onConfigurationDownloaded(configuration);
        return 1;
    }

    public void start() {
        networkTaskManager.enqueue(this);
    }

    /**
     * Called on whatever thread runs executeWithConnection, and only with a non-null
     * configuration.
     */
    interface Callback {

        void onConfigurationDownloaded(@NonNull Configuration configuration);
    }
}
