/*
 * Holds the DAO, MergeHelper and NetworkTaskFactory, and each create call builds a Processor from
 * them with the given listener. Every Processor gets its own NetworkTask from the shared task
 * factory.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.internal.repository.IdentityDao;

class ProcessorFactory {
    @NonNull
    private final IdentityDao identityDao;
    @NonNull
    private final MergeHelper mergeHelper;
    @NonNull
    private final NetworkTaskFactory taskFactory;

    ProcessorFactory(
        @NonNull IdentityDao identityDao,
        @NonNull MergeHelper mergeHelper,
        @NonNull NetworkTaskFactory taskFactory
    ) {
        this.identityDao = identityDao;
        this.mergeHelper = mergeHelper;
        this.taskFactory = taskFactory;
    }

    @NonNull
    public Processor create(@NonNull IdentificationManager.Listener callback) {
        return new Processor(identityDao, mergeHelper, taskFactory, callback);
    }
}
