package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.utils.AssertionUtils;
import com.oblera.pulse.tracker.internal.utils.ObjectUtils;

/**
 * Change types handled here: 0, 1 (new environment id), 2 (new user id), 3 (new tracking).
 */
class MergeHelper {

    @NonNull
    public Identity mergeWithCisResponse(@NonNull Identity prev, @NonNull Identity next) {
        return new Identity(
                prev.id,
                prev.changeType,
                next.environmentId,
                prev.userId,
                next.jweToken,
                prev.doTrackingApp,
                next.doTrackingCis,
                next.isReady()
        );
    }


    /**
     * Merges an input {@linkplain Identity} with the previous ready one to form an output {@linkplain Identity}.
     * The previous {@linkplain Identity} must be ready.
     *
     * @param previous Previous {@linkplain Identity} that is ready, or null if there is no such.
     * @param next Current input {@linkplain Identity} that is unknown whether it is ready.
     *
     * @return An output {@linkplain Identity}.
     */
    @NonNull
    public Identity mergeWithPreviousReadyIdentity(@Nullable Identity previous, @NonNull Identity next) {
        // Without a previous identity, or for change type 0, nothing is merged
        if (previous == null || next.changeType == 0) {
            return makeNotReadyCopy(next);
        }

        AssertionUtils.assertTrue(
                "Identities cannot be merged because the previous one is not ready: " + previous,
                previous.isReady()
        );

        // Each branch starts from the previous ready identity, so the output is ready only where
        // the branch keeps it so.
        switch (next.changeType) {
            case 1:
                return mergeForNewEnvironmentId(previous, next);
            case 3:
                return mergeForNewTracking(previous, next);
            case 2:
                return mergeForNewUserId(previous, next);
            default:
                return makeNotReadyCopy(next);
        }
    }


    @NonNull
    private Identity mergeForNewEnvironmentId(@NonNull Identity prev, @NonNull Identity next) {
        // A new environment drops the environment id and token and is never ready.
        return new Identity(
                next.id,
                1,
                null,
                prev.userId,
                null,
                prev.doTrackingApp,
                prev.doTrackingCis,
                false
        );
    }


    @NonNull
    private Identity mergeForNewTracking(@NonNull Identity prev, @NonNull Identity next) {
        // Only doTrackingApp changes, so readiness carries over from the previous identity, which
        // was asserted ready.
        return new Identity(
                next.id,
                3,
                prev.environmentId,
                prev.userId,
                prev.jweToken,
                next.doTrackingApp,
                prev.doTrackingCis,
                prev.isReady()
        );
    }


    @NonNull
    private Identity mergeForNewUserId(@NonNull Identity prev, @NonNull Identity next) {
        // Ready only if the user id did not change. Example: prev "u1" and next "u1" gives ready;
        // next "u2" gives not ready.
        final boolean ready = ObjectUtils.equals(next.userId, prev.userId);

        return new Identity(
                next.id,
                2,
                prev.environmentId,
                next.userId,
                prev.jweToken,
                prev.doTrackingApp,
                prev.doTrackingCis,
                ready
        );
    }


    @NonNull
    private Identity makeNotReadyCopy(@NonNull Identity next) {
        return new Identity(
                next.id,
                next.changeType,
                next.environmentId,
                next.userId,
                next.jweToken,
                next.doTrackingApp,
                next.doTrackingCis,
                false
        );
    }

}
