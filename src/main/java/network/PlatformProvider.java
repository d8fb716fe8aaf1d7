/*
 * Serves two object graphs, and the constructor decides which. The ten-argument form sets kind 0,
 * and get then builds an AdDetailLoaderContentScope. The six-argument form sets kind 1, and get
 * builds MarketingCloudPushNotifications. The same six fields hold differently typed providers per
 * kind, and each branch casts them back to what its constructor stored, so kind and stored types
 * must stay in step. Every get resolves the providers again and returns a new object.
 */
package network;

import android.os.Build;

import app.address.Provider2;

import app.connection.ConnectionRepository;

import it.subito.common.ui.widget.ComponentProvider;

import app.features.di.DependencyProvider;

import app.home.advbottom.AdvBottomProvider;

import app.injection.AppVersionProvider;
import app.injection.DeviceModelProvider;
import app.injection.DeviceSdkProvider;
import app.injection.FalseProvider;
import app.injection.ReleaseVersionProvider;
import app.injection.VersionCodeProvider;

import app.messaging.factory.ServiceProvider;

import app.search2.Labeled;

import app.tracking.event.Tracker2;

import app.util2.Supplier;

import ad.toggles.TechEventsEnabledToggle;

import it.subito.notifications.push.impl.marketingcloud.MarketingCloudPushNotifications;
import it.subito.thread.api.DispatcherProvider;

import marketing.MarketingCloudInitializer;

import session.credentials.SessionState;

import tracking.TrackingSessionIdProvider;

import dagger.Lazy;
public final class PlatformProvider implements Provider2 {
    private final Provider2 thirdProvider;
    private final Provider2 secondProvider;
    private final Provider2 dependencyProvider;
    private final Provider2 firstProvider;
    private final Supplier source;
    private final Supplier trackerSource;
    /**
     * Only the constructors set this, to 0 or 1, and get treats any value other than 0 as the
     * push-notification case.
     */
    public final int kind;

    /**
     * For kind 0, source is the raw supplier and first and second are the messaging service
     * providers. third is the release version, trackerSource the device model and
     * dependencyProvider the connection repository provider.
     */
    public PlatformProvider(Supplier supplier, ServiceProvider serviceProvider, ServiceProvider serviceProvider2, VersionCodeProvider versionCodeProvider, AppVersionProvider appVersionProvider, FalseProvider falseProvider, DeviceSdkProvider deviceSdkProvider, ReleaseVersionProvider releaseVersionProvider, DeviceModelProvider deviceModelProvider, app.providers4.ServiceProvider serviceProvider3) {
        this.kind = 0;
        this.source = supplier;
        this.firstProvider = serviceProvider;
        this.secondProvider = serviceProvider2;
        this.thirdProvider = releaseVersionProvider;
        this.trackerSource = deviceModelProvider;
        this.dependencyProvider = serviceProvider3;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // dagger.internal.DoubleCheck.b wraps the raw supplier. The other providers are resolved immediately.
                Lazy lazySource = dagger.internal.DoubleCheck.lazy(this.source);
                Labeled labeled = (Labeled) ((ServiceProvider) this.firstProvider).get();
                TrackingSessionIdProvider trackingSessionIdProvider = (TrackingSessionIdProvider) ((ServiceProvider) this.secondProvider).get();
                // These build values are fixed literals rather than provider results, and debug is
                // always false for kind 0.
                long longValue = 84300001L;
                boolean isDebug = false;
                int sdkInt = Build.VERSION.SDK_INT;
                String str = (String) ((ReleaseVersionProvider) this.thirdProvider).get();
                String deviceModel = (String) ((DeviceModelProvider) this.trackerSource).get();
                ConnectionRepository connectionRepository = (ConnectionRepository) ((app.providers4.ServiceProvider) this.dependencyProvider).get();
                return new AdDetailLoaderContentScope(lazySource, labeled, trackingSessionIdProvider, longValue, "8.43.1", isDebug, sdkInt, str, deviceModel, connectionRepository);
            default:
                // In kind 1, source yields the session state directly. secondProvider is wrapped
                // lazily below, so its value is produced only when the notifications object asks
                // for it.
                SessionState sessionState = (SessionState) this.source.get();
                MarketingCloudInitializer marketingCloudInitializer = (MarketingCloudInitializer) ((ComponentProvider) this.firstProvider).get();
                Lazy cmpConsentProvider = dagger.internal.DoubleCheck.lazy((app.di.providers.ServiceProvider) this.secondProvider);
                DispatcherProvider dispatcherProvider = (DispatcherProvider) ((AdvBottomProvider) this.thirdProvider).get();
                Tracker2 tracker = (Tracker2) this.trackerSource.get();
                return new MarketingCloudPushNotifications(sessionState, marketingCloudInitializer, cmpConsentProvider, dispatcherProvider, tracker, (TechEventsEnabledToggle) ((DependencyProvider) this.dependencyProvider).get());
        }
    }

    /**
     * This six-argument form is for kind 1. In field order, the slots hold the session supplier,
     * component provider, lazily used service provider, dispatcher provider, tracker supplier and
     * toggle provider.
     */
    public PlatformProvider(Supplier supplier, ComponentProvider componentProvider, app.di.providers.ServiceProvider serviceProvider, AdvBottomProvider advBottomProvider, Supplier supplier2, DependencyProvider dependencyProvider) {
        this.kind = 1;
        this.source = supplier;
        this.firstProvider = componentProvider;
        this.secondProvider = serviceProvider;
        this.thirdProvider = advBottomProvider;
        this.trackerSource = supplier2;
        this.dependencyProvider = dependencyProvider;
    }
}
