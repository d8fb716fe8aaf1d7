/*
 * Builds a new MessagingNotificationHandler on each get() call by taking one value from each of
 * seven injected providers, in the order its constructor expects. Five of the values are cast to
 * their target types: NotificationManager, DispatcherProvider, NotificationIntentFactory,
 * ResourcesProvider and TechEventsEnabledToggle. The messaging notification factory and tracker
 * come from typed Suppliers and go in without a cast. Nothing is cached, so callers that want one
 * shared handler must keep it themselves.
 */
package it.subito.notifications.push.impl.knocker.handlers;

import app.home.advbottom.AdvBottomProvider;
import features.DependencyProvider;
import app.address.Provider2;
import app.adlist.NotificationIntentFactory;
import notification.NotificationFactory;
import app.providers7.AppServiceProvider;
import receivers.NotificationReceiverProvider;
import resources.ResourcesProvider;
import di.factories.ServiceFactory;
import ad.toggles.TechEventsEnabledToggle;
import app.tracking.event.Tracker2;
import app.util2.Supplier;

import it.subito.thread.api.DispatcherProvider;

import android.app.NotificationManager;

import org.jetbrains.annotations.NotNull;

public final class TappedNotificationHandlerProvider implements Provider2 {

    /**
     * A ServiceFactory whose value is cast to NotificationManager, the handler's first argument.
     */
    @NotNull
    private final ServiceFactory notificationManagerProvider;

    /**
     * An AdvBottomProvider whose value get() casts to DispatcherProvider.
     */
    @NotNull
    private final AdvBottomProvider dispatcherProvider;

    @NotNull
    private final Supplier<NotificationFactory> messagingNotificationFactoryProvider;

    /**
     * Its value is cast to NotificationIntentFactory, so this provider must yield an object of
     * that type.
     */
    @NotNull
    private final NotificationReceiverProvider notificationReceiverProvider;

    @NotNull
    private final Supplier<Tracker2> trackerProvider;

    /**
     * Its value is passed on as a ResourcesProvider after a cast.
     */
    @NotNull
    private final AppServiceProvider localizationManagerProvider;

    @NotNull
    private final DependencyProvider techEventsEnabledTogglesProvider;

    public TappedNotificationHandlerProvider(@NotNull ServiceFactory notificationManagerProvider, @NotNull AdvBottomProvider dispatcherProvider, @NotNull Supplier messagingNotificationFactoryProvider, @NotNull NotificationReceiverProvider notificationReceiverProvider, @NotNull Supplier trackerProvider, @NotNull AppServiceProvider localizationManagerProvider, @NotNull DependencyProvider techEventsEnabledTogglesProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.messagingNotificationFactoryProvider = messagingNotificationFactoryProvider;
        this.notificationReceiverProvider = notificationReceiverProvider;
        this.trackerProvider = trackerProvider;
        this.localizationManagerProvider = localizationManagerProvider;
        this.techEventsEnabledTogglesProvider = techEventsEnabledTogglesProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match MessagingNotificationHandler's constructor; the two Supplier
        // values need no cast, while any of the five cast providers yielding another type fails
        // here with ClassCastException.
        return new MessagingNotificationHandler((NotificationManager) this.notificationManagerProvider.get(), (DispatcherProvider) this.dispatcherProvider.get(), this.messagingNotificationFactoryProvider.get(), (NotificationIntentFactory) this.notificationReceiverProvider.get(), this.trackerProvider.get(), (ResourcesProvider) this.localizationManagerProvider.get(), (TechEventsEnabledToggle) this.techEventsEnabledTogglesProvider.get());
    }
}
