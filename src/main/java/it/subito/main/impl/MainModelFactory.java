/*
 * Builds a new MainModelImpl on each get call from three providers, casting their results to the
 * ad-in-context repository, the in-app updates toggle and the enrollment task.
 */
package it.subito.main.impl;

import ad.toggles.InAppUpdatesToggle;
import app.activity.EnrollmentTask;
import app.address.Provider2;
import app.data.loader.SuspendDataProvider;
import dagger.internal.Provider;

public final class MainModelFactory implements Provider2 {

    private final Provider<?> settingsProvider;
    private final Provider<?> repositoryProvider;
    private final Provider<?> analyticsProvider;

    /**
     * The repository provider comes first here, and the model receives its arguments in
     * repository, settings, analytics order; providers swapped at the call site would fail only at
     * the casts in get.
     */
    public MainModelFactory(Provider<?> repositoryProvider, Provider<?> settingsProvider, Provider<?> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        SuspendDataProvider adInContextRepository = (SuspendDataProvider) this.repositoryProvider.get();
        InAppUpdatesToggle updatesToggle = (InAppUpdatesToggle)this.settingsProvider.get();
        EnrollmentTask enrollmentTag = (EnrollmentTask)this.analyticsProvider.get();
        return new MainModelImpl(adInContextRepository, updatesToggle, enrollmentTag);
    }
}
