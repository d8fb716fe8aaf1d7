/*
 * Builds a new MarketingCloudNotificationHandler on every get() call. It fetches each of its four
 * dependencies again from the suppliers and providers stored at construction. Nothing is cached
 * here, so two calls give two separate handlers.
 */
package it.subito.notifications.push.impl.marketingcloud;

import app.address.Provider2;
import app.features.di.DependencyProvider;
import app.providers.features.FavoritesProvider;
import app.tracking.event.Tracker2;
import app.util2.Supplier;
import ad.toggles.TechEventsEnabledToggle;
import notification.NotificationFactory;
import navigation.LaunchRouter;

public final class MarketingCloudProvider implements Provider2 {

    private final Supplier<NotificationFactory> sessionProvider;
    private final FavoritesProvider pushSettingsProvider;
    private final Supplier<Tracker2> trackerProvider;
    private final DependencyProvider registryProvider;

    public MarketingCloudProvider(
            Supplier<NotificationFactory> sessionProvider,
            FavoritesProvider pushSettingsProvider,
            Supplier<Tracker2> trackerProvider,
            DependencyProvider registryProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.pushSettingsProvider = pushSettingsProvider;
        this.trackerProvider = trackerProvider;
        this.registryProvider = registryProvider;
    }

    /**
     * Two results come back untyped and are cast: the FavoritesProvider result to LaunchRouter and
     * the DependencyProvider result to TechEventsEnabledToggle. If either provider yields another
     * type, get() throws ClassCastException.
     */
    @Override
    public final Object get() {
        return new MarketingCloudNotificationHandler(
                sessionProvider.get(),
                (LaunchRouter) pushSettingsProvider.get(),
                trackerProvider.get(),
                (TechEventsEnabledToggle) registryProvider.get()
        );
    }
}
