/*
 * Builds a new DefaultNotificationHandler on each get() call by taking one value from each of
 * seven injected providers, in the order the handler's constructor expects. Five of these values
 * are cast to their target types: Context, DispatcherProvider, KnockerNotificationFactory,
 * NotificationManager and TechEventsEnabledToggle. The Supplier-typed notification factory and
 * tracker go in without any cast. Nothing is cached, so each handler sees whatever each provider
 * returns at that moment.
 */
package it.subito.notifications.push.impl.knocker.handlers;

import app.home.advbottom.AdvBottomProvider;
import features.DependencyProvider;
import app.address.Provider2;
import app.injection.ContextProvider;
import notification.NotificationFactory;
import di.factories.ServiceFactory;
import ad.toggles.TechEventsEnabledToggle;
import app.tracking.event.Tracker2;
import app.util2.Supplier;

import it.subito.notifications.push.impl.knocker.KnockerNotificationFactory;
import it.subito.notifications.push.impl.knocker.KnockerServiceFactory;
import it.subito.thread.api.DispatcherProvider;

import android.app.NotificationManager;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class ReceivedNotificationHandlerProvider implements Provider2 {

    @NotNull
    private final ContextProvider contextProvider;

    /**
     * An AdvBottomProvider whose value get() casts to DispatcherProvider.
     */
    @NotNull
    private final AdvBottomProvider dispatcherProvider;

    /**
     * Its value is cast to KnockerNotificationFactory, so this KnockerServiceFactory must carry
     * the id whose branch produces one; with id 0 that branch builds a
     * KnockerNotificationFactoryImpl.
     */
    @NotNull
    private final KnockerServiceFactory knockerNotificationFactoryProvider;

    /**
     * Typed Supplier<NotificationFactory>, yet get() still casts its value, which the generic type
     * already guarantees.
     */
    @NotNull
    private final Supplier<NotificationFactory> messagingNotificationFactoryProvider;

    /**
     * Its value is cast to NotificationManager in get().
     */
    @NotNull
    private final ServiceFactory notificationManagerProvider;

    @NotNull
    private final Supplier<Tracker2> trackerProvider;

    /**
     * Its value is cast to TechEventsEnabledToggle, the handler's last constructor argument.
     */
    @NotNull
    private final DependencyProvider techEventsEnabledTogglesProvider;

    public ReceivedNotificationHandlerProvider(@NotNull ContextProvider contextProvider, @NotNull AdvBottomProvider dispatcherProvider, @NotNull KnockerServiceFactory knockerNotificationFactoryProvider, @NotNull Supplier messagingNotificationFactoryProvider, @NotNull ServiceFactory notificationManagerProvider, @NotNull Supplier trackerProvider, @NotNull DependencyProvider techEventsEnabledTogglesProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.knockerNotificationFactoryProvider = knockerNotificationFactoryProvider;
        this.messagingNotificationFactoryProvider = messagingNotificationFactoryProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.trackerProvider = trackerProvider;
        this.techEventsEnabledTogglesProvider = techEventsEnabledTogglesProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match DefaultNotificationHandler's constructor; a provider returning
        // the wrong type throws ClassCastException here at call time, not when this provider is
        // constructed.
        return new DefaultNotificationHandler((Context) this.contextProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), (KnockerNotificationFactory) this.knockerNotificationFactoryProvider.get(), (NotificationFactory) this.messagingNotificationFactoryProvider.get(), (NotificationManager) this.notificationManagerProvider.get(), this.trackerProvider.get(), (TechEventsEnabledToggle) this.techEventsEnabledTogglesProvider.get());
    }
}
