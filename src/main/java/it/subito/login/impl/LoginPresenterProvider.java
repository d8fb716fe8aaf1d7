/*
 * Supplies a new LoginStatusTracker on each get(), built from a SessionState, a Tracker2 and two
 * Scheduler values taken from four injected sources.
 */
package it.subito.login.impl;

import io.reactivex.Scheduler;
import app.address.Provider2;
import app.providers2.SubscriptionProvider;
import factories.ProviderFactory;
import app.tracking.event.Tracker2;
import app.util2.Supplier;
import session.SessionState;

public final class LoginPresenterProvider implements Provider2 {

    /**
     * Must yield the SessionState passed first to the tracker, whatever the field name suggests.
     */
    private final Supplier<SessionState> actionsProvider;
    /**
     * Must yield the Tracker2 passed second.
     */
    private final Supplier<Tracker2> stateProvider;
    /**
     * Its result is cast to Scheduler and passed third; a value of another type fails with
     * ClassCastException in get().
     */
    private final SubscriptionProvider schedulerProvider;
    /**
     * Its result is cast to Scheduler and passed fourth, after the one from schedulerProvider.
     */
    private final ProviderFactory ioSchedulerProvider;

    public LoginPresenterProvider(Supplier<SessionState> actionsProvider, Supplier<Tracker2> stateProvider,
            SubscriptionProvider schedulerProvider, ProviderFactory ioSchedulerProvider) {
        this.actionsProvider = actionsProvider;
        this.stateProvider = stateProvider;
        this.schedulerProvider = schedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
    }

    @Override
    public final Object get() {
        // Builds a new LoginStatusTracker per call. Both scheduler slots are cast to Scheduler, so
        // swapping their order would still compile and run.
        return new LoginStatusTracker((SessionState) actionsProvider.get(), (Tracker2) stateProvider.get(), (Scheduler) schedulerProvider.get(),
                (Scheduler) ioSchedulerProvider.get());
    }
}
