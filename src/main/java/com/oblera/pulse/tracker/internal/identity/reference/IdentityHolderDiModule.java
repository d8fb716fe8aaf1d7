/*
 * Builds the IdentityHolder lazily through a SingletonProvider, so every provideIdentityHolder
 * call returns the same holder.
 */
package com.oblera.pulse.tracker.internal.identity.reference;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;

/** Hands out the one {@link IdentityHolder}. */
public class IdentityHolderDiModule {

    @NonNull
    private final RepositoryDiModule repositoryDiModule;

    /**
     * The field initializer runs before the constructor assigns repositoryDiModule; create reads
     * it only on the first get, and because IdentityHolder's constructor reads the store, that
     * first call belongs on a worker thread.
     */
    @NonNull
    final Provider<IdentityHolder> identityHolderProvider = new SingletonProvider<IdentityHolder>() {
        @NonNull
        @Override
        protected IdentityHolder create() {
            return new IdentityHolder(repositoryDiModule.provideIdentityDao());
        }
    };

    public IdentityHolderDiModule(@NonNull RepositoryDiModule repositoryDiModule) {
        this.repositoryDiModule = repositoryDiModule;
    }

    @NonNull
    public IdentityHolder provideIdentityHolder() {
        return identityHolderProvider.get();
    }
}
