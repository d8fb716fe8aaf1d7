/*
 * Builds NetworkTask instances that all share one MergeHelper and one NetworkTaskManager, and
 * takes a CisServiceWrapper from the provider each time a task is created. The callback given to
 * create receives the identity that the task obtains.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;

class NetworkTaskFactory {
    @NonNull
    private final MergeHelper mergeHelper;
    @NonNull
    private final NetworkTaskManager networkTaskManager;
    @NonNull
    private final Provider<CisServiceWrapper> serviceWrapperProvider;

    NetworkTaskFactory(
        @NonNull MergeHelper mergeHelper,
        @NonNull NetworkTaskManager networkTaskManager,
        @NonNull Provider<CisServiceWrapper> serviceWrapperProvider
    ) {
        this.mergeHelper = mergeHelper;
        this.networkTaskManager = networkTaskManager;
        this.serviceWrapperProvider = serviceWrapperProvider;
    }

    @NonNull
    public NetworkTask create(@NonNull NetworkTask.Callback callback) {
        // The provider is asked on every call, so whether tasks share a wrapper depends on that
        // provider.
        return new NetworkTask(mergeHelper, networkTaskManager, serviceWrapperProvider.get(), callback);
    }
}
