/*
 * Holds the business-thread handler, identity DAO and identity client shared by every Source it
 * builds; only the processor differs from one Source to the next.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

/** Builds the {@link Source} that offers the stored identities to a processor. */
class SourceFactory {
    @NonNull
    private final HandlerWrapper businessThreadHandler;
    @NonNull
    private final IdentityDao identityDao;
    @NonNull
    private final IdentityClient identityClient;

    SourceFactory(
        @NonNull HandlerWrapper businessThreadHandler,
        @NonNull IdentityDao identityDao,
        @NonNull IdentityClient identityClient
    ) {
        this.businessThreadHandler = businessThreadHandler;
        this.identityDao = identityDao;
        this.identityClient = identityClient;
    }

    @NonNull
    public Source create(@NonNull Processor processor) {
        // A new Source on each call, so two processors never share one; the factory keeps no
        // reference to what it returns.
        return new Source(businessThreadHandler, processor, identityDao, identityClient);
    }
}
