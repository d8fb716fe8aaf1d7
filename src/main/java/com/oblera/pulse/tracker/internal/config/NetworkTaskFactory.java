/*
 * Creates configuration download tasks that all share one network task manager, each with its own
 * callback.
 */
package com.oblera.pulse.tracker.internal.config;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;

class NetworkTaskFactory {
    @NonNull
    private final NetworkTaskManager networkTaskManager;
    @NonNull
    private final Provider<ConfigurationServiceWrapper> serviceWrapperProvider;

    NetworkTaskFactory(@NonNull NetworkTaskManager networkTaskManager,
                       @NonNull Provider<ConfigurationServiceWrapper> serviceWrapperProvider) {
        this.networkTaskManager = networkTaskManager;
        this.serviceWrapperProvider = serviceWrapperProvider;
    }

    @NonNull
    public NetworkTask create(@NonNull NetworkTask.Callback callback) {
        // The service wrapper is requested from the provider at each create, not in the
        // constructor, so building the factory does not build the wrapper.
        return new NetworkTask(networkTaskManager, serviceWrapperProvider.get(), callback);
    }
}
