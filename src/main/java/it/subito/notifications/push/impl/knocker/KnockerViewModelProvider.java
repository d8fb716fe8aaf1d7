/*
 * Assembles a new KnockerPushManagerImpl from thirteen constructor arguments on each get() call.
 * Ten come from stored providers. The KnockerPushMapper, KnockerEmptyState and
 * KnockerPushNotificationMapper are created inline with new, so each manager gets its own
 * instances of those three. The two id-based factories are read through casts, so their ids must
 * select branches whose results fit KnockerHandlerFactory and KnockerNotificationFactory.
 */
package it.subito.notifications.push.impl.knocker;

import android.app.Application;

import com.oblera.knocker.android.tracking.KnockerEventTracker;

import app.home.advbottom.AdvBottomProvider;
import app.address.FragmentProvider;
import app.address.Provider2;
import pushmapping.KnockerPushMapper;
import app.notifications.knocker.KnockerPushNotificationMapper;
import app.notifications.knocker.PushNotificationProvider;
import app.screen.args.ActivityDependencyProvider;
import session.credentials.SessionState;
import app.providers2.SubscriptionProvider;
import ad.toggles.EnvironmentToggle;
import ad.toggles.HolderProvider;
import app.tracking.event.Tracker2;
import app.util2.Supplier;

import it.subito.thread.api.DispatcherProvider;

import org.jetbrains.annotations.NotNull;

public final class KnockerViewModelProvider implements Provider2 {

    @NotNull
    private final HolderProvider environmentToggleProvider;

    @NotNull
    private final FragmentProvider applicationProvider;

    @NotNull
    private final ActivityDependencyProvider subscriptionApiProvider;

    @NotNull
    private final SubscriptionProvider lifecycleProvider;

    @NotNull
    private final Supplier<SessionState> sessionProvider;

    @NotNull
    private final Supplier<KnockerEventTracker> eventTrackerProvider;

    /**
     * Its get() result is cast to KnockerHandlerFactory, so its id must choose a branch that
     * produces one.
     */
    @NotNull
    private final KnockerModelFactory knockerSubscriptionHandlerProvider;

    /**
     * Its get() result is cast to KnockerNotificationFactory, so its id must choose a branch that
     * produces one.
     */
    @NotNull
    private final KnockerServiceFactory serviceProvider;

    @NotNull
    private final Supplier<Tracker2> trackerProvider;

    /**
     * Its value is cast to DispatcherProvider and passed as the last constructor argument.
     */
    @NotNull
    private final AdvBottomProvider dispatcherProvider;

    public KnockerViewModelProvider(@NotNull HolderProvider environmentToggleProvider, @NotNull KnockerEventTrackerProvider knockerEventTrackerProvider, @NotNull FragmentProvider applicationProvider, @NotNull ActivityDependencyProvider subscriptionApiProvider, @NotNull SubscriptionProvider lifecycleProvider, @NotNull Supplier sessionProvider, @NotNull Supplier eventTrackerProvider, @NotNull KnockerStateProvider knockerStateProvider, @NotNull KnockerModelFactory knockerSubscriptionHandlerProvider, @NotNull PushNotificationProvider pushNotificationProvider, @NotNull KnockerServiceFactory serviceProvider, @NotNull Supplier trackerProvider, @NotNull AdvBottomProvider dispatcherProvider) {
        this.environmentToggleProvider = environmentToggleProvider;
        this.applicationProvider = applicationProvider;
        this.subscriptionApiProvider = subscriptionApiProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.sessionProvider = sessionProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.knockerSubscriptionHandlerProvider = knockerSubscriptionHandlerProvider;
        this.serviceProvider = serviceProvider;
        this.trackerProvider = trackerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the manager's constructor exactly. Every provider is queried
        // on each call, and a provider configured for the wrong type fails here with
        // ClassCastException, not at injection time; trackerProvider is a typed Supplier<Tracker2>
        // and needs no cast.
        return new KnockerPushManagerImpl((EnvironmentToggle) this.environmentToggleProvider.get(), new KnockerPushMapper(), (Application) this.applicationProvider.get(), (KnockerSubscriptionApi) this.subscriptionApiProvider.get(), (KnockerLifecycle) this.lifecycleProvider.get(), (SessionState) this.sessionProvider.get(), (KnockerEventTracker) this.eventTrackerProvider.get(), new KnockerEmptyState(), (KnockerHandlerFactory) this.knockerSubscriptionHandlerProvider.get(), new KnockerPushNotificationMapper(), (KnockerNotificationFactory) this.serviceProvider.get(), this.trackerProvider.get(), (DispatcherProvider) this.dispatcherProvider.get());
    }
}
