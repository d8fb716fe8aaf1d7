/*
 * Assembles a new RetrofitServiceFactory on each get call. Most dependencies are pulled from their
 * providers at that moment and cast, so a provider yielding the wrong type fails there with
 * ClassCastException. The OkHttpClient supplier is instead wrapped by DoubleCheck.lazy, which
 * defers client creation until first use and then reuses that client. Fixed literals and the
 * device SDK level fill the remaining parameters, and each call creates a fresh ThreadModule.
 */
package network;

import android.os.Build;

import app.address.Provider2;

import app.connection.ConnectionRepository;

import app.holders.ValueProvider;

import app.injection.AppVersionProvider;
import app.injection.CurrentTimeProvider;
import app.injection.DeviceModelProvider;
import app.injection.DeviceSdkProvider;
import app.injection.FalseProvider;
import app.injection.ReleaseVersionProvider;
import app.injection.VersionCodeProvider;

import app.messaging.factory.ServiceProvider;

import app.search2.Labeled;

import app.util2.Supplier;

import app.config3.ConfigProvider;

import ad.toggles.RetryConflictsRequestsToggle;

import errors2.Environment2;

import tracking.TrackingSessionIdProvider;

import it.subito.thread.impl.ThreadModule;
import it.subito.thread.impl.ThreadModuleFactory;

import serial.Json;

import okhttp3.OkHttpClient;

public final class ApiConfigProvider implements Provider2 {
    private final ReleaseVersionProvider appVersionProvider;
    /**
     * The field named localeProvider holds the device-model provider, and its value is passed on
     * as a String.
     */
    private final DeviceModelProvider localeProvider;
    private final app.providers4.ServiceProvider countryProvider;
    /**
     * The field named idProvider holds the current-time provider, and get passes the provider
     * object itself rather than a resolved value.
     */
    private final CurrentTimeProvider idProvider;
    private final ConfigProvider configProvider;
    private final Supplier<Environment2> threadProvider;
    private final ValueProvider sessionProvider;
    private final ServiceProvider tokenProvider;
    private final ServiceProvider deviceProvider;
    private final Supplier<OkHttpClient> clientProvider;

    public ApiConfigProvider(Supplier<Environment2> supplier, ValueProvider valueProvider, ServiceProvider serviceProvider, ServiceProvider serviceProvider2, Supplier<OkHttpClient> supplier2, VersionCodeProvider versionCodeProvider, AppVersionProvider appVersionProvider, FalseProvider falseProvider, DeviceSdkProvider deviceSdkProvider, ReleaseVersionProvider releaseVersionProvider, DeviceModelProvider deviceModelProvider, app.providers4.ServiceProvider serviceProvider3, CurrentTimeProvider currentTimeProvider, ConfigProvider configProvider, ThreadModuleFactory threadModuleFactory) {
        this.threadProvider = supplier;
        this.sessionProvider = valueProvider;
        this.tokenProvider = serviceProvider;
        this.deviceProvider = serviceProvider2;
        this.clientProvider = supplier2;
        this.appVersionProvider = releaseVersionProvider;
        this.localeProvider = deviceModelProvider;
        this.countryProvider = serviceProvider3;
        this.idProvider = currentTimeProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The lazy wrapper is created inside this call as well, so its memoisation covers only the
        // one factory built here.
        return new RetrofitServiceFactory(
                this.threadProvider.get(),
                (Json) this.sessionProvider.get(),
                (Labeled) this.tokenProvider.get(),
                (TrackingSessionIdProvider) this.deviceProvider.get(),
                dagger.internal.DoubleCheck.lazy(this.clientProvider),
                84300001L,
                "8.43.1",
                false,
                Build.VERSION.SDK_INT,
                (String) this.appVersionProvider.get(),
                (String) this.localeProvider.get(),
                (ConnectionRepository) this.countryProvider.get(),
                this.idProvider,
                (RetryConflictsRequestsToggle) this.configProvider.get(),
                new ThreadModule());
    }
}
