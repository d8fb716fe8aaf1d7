/*
 * Wires the network layer. Lazy providers build the backoff strategy, the NetworkTaskManager, the
 * default-headers interceptor, the OkHttp client and the Gson converter, and they pull the
 * environment and business thread handler from the two modules passed in. Timeouts, the base
 * backoff delay and the choice of task manager come from package-private methods that can be
 * overridden. The configuration options "enable_advanced_testing" and "enable_http_logging" switch
 * on the test task manager and body logging.
 */
package com.oblera.pulse.tracker.internal.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NetworkDiModule {

    @NonNull
    final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    @NonNull
    final ThreadsDiModule threadsDiModule;

    @NonNull
    final Provider<BackoffStrategy> backoffStrategyProvider = new SingletonProvider<BackoffStrategy>() {
        @NonNull
        @Override
        protected BackoffStrategy create() {
            // Jitter is baseDelay times a float in [0, 1), so the stored base lies between 20000
            // ms and just under 40000 ms. Example: nextFloat 0.5 gives 30000 ms, so attempt 1
            // waits 30000 ms and attempt 3 waits 120000 ms.
            return BackoffStrategy.create(provideBaseBackoffDelayMs(), new Random());
        }
    };

    @NonNull
    final Provider<NetworkTaskManager> networkTaskManagerProvider = new SingletonProvider<NetworkTaskManager>() {
        @NonNull
        @Override
        protected NetworkTaskManager create() {
            NetworkTaskManager networkTaskManager;

            Context appContext = providePulseEnvironment().getApplicationContext();
            HandlerWrapper backgroundHandler = provideBusinessThreadHandler();
            BackoffStrategy backoffStrategy = provideBackoffStrategy();
            boolean isAdvancedTestingEnabled = isAdvancedTestingEnabled();

            // Advanced testing outranks the API check. Because isOldAndroidApi returns false, the
            // callback-based manager is chosen whenever testing is off.
            if (isAdvancedTestingEnabled) {
                networkTaskManager = new NetworkTaskManagerForTests(appContext, backgroundHandler, backoffStrategy);
            } else {
                if (isOldAndroidApi()) {
                    networkTaskManager = new NetworkTaskManagerWithReceiver(appContext, backgroundHandler, backoffStrategy);
                } else {
                    networkTaskManager = new NetworkTaskManagerWithCallback(appContext, backgroundHandler, backoffStrategy);
                }
            }

            // init starts network observation, so the manager handed out by the provider is
            // already observing. NetworkTaskManager documents init as called once, right after
            // instantiation.
            networkTaskManager.init();
            return networkTaskManager;
        }
    };

    @NonNull
    final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider = new SingletonProvider<DefaultHeadersInterceptor>() {
        @NonNull
        @Override
        protected DefaultHeadersInterceptor create() {
            String userAgent = provideUserAgent();
            return new DefaultHeadersInterceptor(userAgent);
        }
    };

    @NonNull
    final Provider<OkHttpClient> okHttpClientProvider = new SingletonProvider<OkHttpClient>() {
        @NonNull
        @Override
        protected OkHttpClient create() {
            // Create OkHttp network client
            final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // Connect, read and write timeouts are each 5000 ms, taken from the methods below.
            okHttpClientBuilder.connectTimeout(provideConnectTimeoutMs(), TimeUnit.MILLISECONDS);
            okHttpClientBuilder.readTimeout(provideReadTimeoutMs(), TimeUnit.MILLISECONDS);
            okHttpClientBuilder.writeTimeout(provideWriteTimeoutMs(), TimeUnit.MILLISECONDS);

            // Add the list of configured network interceptors.
            final List<Interceptor> networkInterceptors = provideNetworkInterceptors();
            for (Interceptor networkInterceptor : networkInterceptors) {
                // In OkHttp, network interceptors sit next to the connection, so they see the
                // request as sent, including headers that OkHttp itself adds.
                okHttpClientBuilder.addNetworkInterceptor(networkInterceptor);
            }

            // Add the list of configured interceptors.
            final List<Interceptor> interceptors = provideInterceptors();
            for (Interceptor interceptor : interceptors) {
                okHttpClientBuilder.addInterceptor(interceptor);
            }

            return okHttpClientBuilder.build();
        }
    };

    @NonNull
    final Provider<GsonConverterFactory> gsonConverterFactoryProvider = new SingletonProvider<GsonConverterFactory>() {
        @NonNull
        @Override
        protected GsonConverterFactory create() {
            return GsonConverterFactory.create();
        }
    };

    public NetworkDiModule(
        @NonNull PulseEnvironmentDiModule pulseEnvironmentDiModule,
        @NonNull ThreadsDiModule threadsDiModule
    ) {
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        this.threadsDiModule = threadsDiModule;
    }

    /**
     * @return Whether advanced testing mode has been enabled.
     */
    boolean isAdvancedTestingEnabled() {
        PulseEnvironment pulseEnvironment = providePulseEnvironment();
        Object advancedTestingOption = pulseEnvironment.getConfigurationOption("enable_advanced_testing");

        // Only Boolean.TRUE enables it. A missing option (null), Boolean.FALSE or the string
        // "true" all give false.
        return Boolean.TRUE.equals(advancedTestingOption);
    }

    /**
     * @return Whether the receiver-based network manager should be used.
     */
    boolean isOldAndroidApi() {
        // Always false, so this module never selects the receiver-based manager unless the method
        // is overridden.
        return false;
    }

    @NonNull
    BackoffStrategy provideBackoffStrategy() {
        return backoffStrategyProvider.get();
    }

    /**
     * Provides the base delay to be used as a exponential backoff strategy.
     */
    long provideBaseBackoffDelayMs() {
        // 20 s before the jitter added in BackoffStrategy.create.
        return TimeUnit.SECONDS.toMillis(20);
    }

    @NonNull
    HandlerWrapper provideBusinessThreadHandler() {
        return threadsDiModule.provideBusinessThreadHandler();
    }

    long provideConnectTimeoutMs() {
        return TimeUnit.SECONDS.toMillis(5);
    }

    @NonNull
    DefaultHeadersInterceptor provideDefaultHeadersInterceptor() {
        return defaultHeadersInterceptorProvider.get();
    }

    @NonNull
    public GsonConverterFactory provideGsonConverterFactory() {
        return gsonConverterFactoryProvider.get();
    }

    /**
     * @return The application-level interceptors.
     */
    @NonNull
    List<Interceptor> provideInterceptors() {
        // Order matters because OkHttp runs application interceptors in the order added. The
        // default headers come first, the environment's custom interceptors next, and the logging
        // interceptor, if present, last, so it sees the request after all of them.
        final LinkedList<Interceptor> interceptors = new LinkedList<>();

        // Add generic headers interceptor
        interceptors.add(provideDefaultHeadersInterceptor());

        // Add application custom client interceptors
        interceptors.addAll(providePulseEnvironment().getInterceptors());

        if (shouldEnableHttpLogging()) {
            // If creating or configuring the logging interceptor fails, the failure does not stop
            // the client build; the interceptor is simply left out.
            try {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                interceptors.add(loggingInterceptor);
            } catch (Throwable e) {
                // The inner try also keeps a failing Log call from escaping.
                try {
                    Log.e("PULSE", "Failed to enable HTTP logging", e);
                } catch (Exception ignored) {
                    // Logging itself may fail; ignore
                }
            }
        }

        return interceptors;
    }

    /**
     * @return The network interceptors.
     */
    @NonNull
    List<Interceptor> provideNetworkInterceptors() {
        // Copied into a new list, so the client build loops over this copy rather than the
        // environment's own list.
        return new LinkedList<>(providePulseEnvironment().getNetworkInterceptors());
    }

    @NonNull
    public NetworkTaskManager provideNetworkTaskManager() {
        return networkTaskManagerProvider.get();
    }

    @NonNull
    public OkHttpClient provideOkHttpClient() {
        return okHttpClientProvider.get();
    }

    @NonNull
    PulseEnvironment providePulseEnvironment() {
        return pulseEnvironmentDiModule.providePulseEnvironment();
    }

    long provideReadTimeoutMs() {
        return TimeUnit.SECONDS.toMillis(5);
    }

    /**
     * Provides the User-Agent header.
     *
     * @return The User-Agent header value.
     */
    @NonNull
    String provideUserAgent() {
        // Called when the headers-interceptor provider builds its instance, which receives the
        // value as a constructor argument.
        return providePulseEnvironment().getDeviceProperties().getUserAgent();
    }

    long provideWriteTimeoutMs() {
        return TimeUnit.SECONDS.toMillis(5);
    }

    /**
     * Checks whether HTTP logging has been enabled through the configuration.
     *
     * @return Whether HTTP logging is enable.
     */
    boolean shouldEnableHttpLogging() {
        PulseEnvironment pulseEnvironment = providePulseEnvironment();
        Object isHttpLoggingEnabled = pulseEnvironment.getConfigurationOption("enable_http_logging");

        // Follows the same rule as advanced testing: only Boolean true turns on BODY-level
        // logging.
        return Boolean.TRUE.equals(isHttpLoggingEnabled);
    }
}
