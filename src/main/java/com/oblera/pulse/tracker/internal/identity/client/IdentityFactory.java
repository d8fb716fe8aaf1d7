/*
 * Builds the Identity records that IdentityClient queues and saves, one for each kind of change:
 * environment id reset, tracking value or user id. Each method takes its first constructor
 * argument from the shared IdentityHolder through incrementAndGet. The three methods differ only
 * in the second argument (1, 3 or 2) and in which field carries the caller's value.
 */
package com.oblera.pulse.tracker.internal.identity.client;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolder;
import com.oblera.pulse.tracker.internal.repository.Identity;

class IdentityFactory {

    @NonNull
    private final IdentityHolder identityHolder;

    IdentityFactory(@NonNull IdentityHolder identityHolder) {
        this.identityHolder = identityHolder;
    }

    @AnyThread
    @NonNull
    public Identity createForEnvironmentId() {
        return (new Identity(identityHolder.incrementAndGet(),
                1,
                null,
                null,
                null,
                0,
                0,
                false));
    }

    @AnyThread
    @NonNull
    public Identity createForTracking(int tracking) {
        // The tracking value goes in the sixth argument, where the other two methods pass 0.
        return (new Identity(identityHolder.incrementAndGet(),
                3,
                null,
                null,
                null,
                tracking,
                0,
                false));
    }

    @AnyThread
    @NonNull
    public Identity createForUserId(@Nullable String userId) {
        return (new Identity(identityHolder.incrementAndGet(),
                2,
                null,
                userId,
                null,
                0,
                0,
                false));
    }
}
