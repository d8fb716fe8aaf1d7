/*
 * Performs one queued CIS lookup for a single identity. start stores the input and enqueues the
 * task with NetworkTaskManager, which later calls executeWithConnection. That method fetches the
 * CIS identity and merges it with the input via MergeHelper. It then clears the input and hands
 * the result to the callback. It returns 1 after delivering a result and 2 when the lookup failed
 * or came back not ready.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.network.Task;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;

class NetworkTask implements Task {

    @NonNull
    private final MergeHelper mergeHelper;
    @NonNull
    private final NetworkTaskManager networkTaskManager;
    @NonNull
    private final CisServiceWrapper cisServiceWrapper;
    @NonNull
    private final Callback callback;

    @Nullable
    private Identity input;


    NetworkTask(
            @NonNull MergeHelper mergeHelper,
            @NonNull NetworkTaskManager networkTaskManager,
            @NonNull CisServiceWrapper cisServiceWrapper,
            @NonNull Callback callback) {

        this.mergeHelper = mergeHelper;
        this.networkTaskManager = networkTaskManager;
        this.cisServiceWrapper = cisServiceWrapper;
        this.callback = callback;
    }


    @Override
    public int executeWithConnection() {
        AssertionUtils.assertNotNull(input);

        final Identity cisIdentity = cisServiceWrapper.fetchIdentity(input);
        // On failure the input stays set, so a later executeWithConnection call still has the
        // identity to send.
        if (cisIdentity == null || !cisIdentity.isReady()) {
            return 2;
        }
        // The merge keeps id, changeType, userId and doTrackingApp from the input, and takes
        // environmentId, jweToken, doTrackingCis and readiness from CIS.
        final Identity result = mergeHelper.mergeWithCisResponse(input, cisIdentity);

        // release the reference for the garbage collector
        input = null;

        callback.onIdentityObtainedFromCis(result);
        return 1;
    }


    public void start(@NonNull Identity input) {
        // Precondition: no run may be pending, so start may only be called after a successful
        // execution has cleared input.
        AssertionUtils.assertNull(this.input);

        this.input = input;
        networkTaskManager.enqueue(this);
    }


    interface Callback {

        void onIdentityObtainedFromCis(@NonNull Identity identity);

    }

}
