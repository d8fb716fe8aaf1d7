/*
 * Wires the identification components by hand from the threading, repository, network,
 * configuration, environment and identity-client modules. Shared components come from
 * SingletonProvider fields, each with a create() that assembles its instance from other provide
 * methods. CisService and CisServiceWrapper are built anew on every call.
 * provideIdentificationManager is the public entry point, and creating the manager pulls in
 * ProcessorFactory, SourceFactory and everything they depend on. The CIS URL is resolved from an
 * environment override or the stored configuration, and it is handed out through providers so it
 * is read when it is used rather than when objects are wired.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClientDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.Configuration;
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class IdentificationDiModule {

    @NonNull
    final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    @NonNull
    final ThreadsDiModule threadsDiModule;
    @NonNull
    final RepositoryDiModule repositoryDiModule;
    @NonNull
    final NetworkDiModule networkDiModule;
    @NonNull
    final ConfigurationDiModule configurationDiModule;
    @NonNull
    final IdentityClientDiModule identityClientDiModule;

    /**
     * The factory receives the environment itself; the advertising id is read at each request
     * conversion, not here.
     */
    final Provider<ConverterFactory> converterFactoryProvider = new SingletonProvider<ConverterFactory>() {
        @NonNull
        @Override
        protected ConverterFactory create() {
            return new ConverterFactory(
                    providePulseEnvironment()
            );
        }
    };

    final Provider<MergeHelper> mergeHelperProvider = new SingletonProvider<MergeHelper>() {
        @NonNull
        @Override
        protected MergeHelper create() {
            return new MergeHelper();
        }
    };

    /**
     * A Provider is passed instead of a wrapper, so each get() runs provideCisServiceWrapper and
     * builds a fresh Retrofit service with the CIS URL current at that moment.
     */
    final Provider<NetworkTaskFactory> networkTaskFactoryProvider = new SingletonProvider<NetworkTaskFactory>() {
        @NonNull
        @Override
        protected NetworkTaskFactory create() {
            return new NetworkTaskFactory(
                    provideMergeHelper(),
                    provideNetworkTaskManager(),
                    new Provider<CisServiceWrapper>() {
                        @Override
                        public CisServiceWrapper get() {
                            return provideCisServiceWrapper();
                        }
                    }
            );
        }
    };

    final Provider<ProcessorFactory> processorFactoryProvider = new SingletonProvider<ProcessorFactory>() {
        @NonNull
        @Override
        protected ProcessorFactory create() {
            return new ProcessorFactory(
                    provideIdentityDao(),
                    provideMergeHelper(),
                    provideNetworkTaskFactory()
            );
        }
    };

    final Provider<SourceFactory> sourceFactoryProvider = new SingletonProvider<SourceFactory>() {
        @NonNull
        @Override
        protected SourceFactory create() {
            return new SourceFactory(
                    provideBusinessThreadHandler(),
                    provideIdentityDao(),
                    provideIdentityClient()
            );
        }
    };

    /**
     * The URL goes in as a Provider so IdentificationManager.setup reads it at each configuration
     * event, not once at wiring time.
     */
    final Provider<IdentificationManager> identificationManagerProvider = new SingletonProvider<IdentificationManager>() {
        @NonNull
        @Override
        protected IdentificationManager create() {
            return new IdentificationManager(
                    provideConfigurationManager(),
                    new Provider<String>() {
                        @Override
                        public String get() {
                            return provideCisUrl();
                        }
                    },
                    provideProcessorFactory(),
                    provideSourceFactory()
            );
        }
    };


    /**
     * The constructor only stores the modules; nothing is built until a provide method or provider
     * is first used.
     */
    public IdentificationDiModule(
            @NonNull PulseEnvironmentDiModule pulseEnvironmentDiModule,
            @NonNull ThreadsDiModule threadsDiModule,
            @NonNull RepositoryDiModule repositoryDiModule,
            @NonNull ConfigurationDiModule configurationDiModule,
            @NonNull IdentityClientDiModule identityClientDiModule,
            @NonNull NetworkDiModule networkDiModule) {

        this.threadsDiModule = threadsDiModule;
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        this.repositoryDiModule = repositoryDiModule;
        this.configurationDiModule = configurationDiModule;
        this.identityClientDiModule = identityClientDiModule;
        this.networkDiModule = networkDiModule;
    }

    @NonNull
    HandlerWrapper provideBusinessThreadHandler() {
        return threadsDiModule.provideBusinessThreadHandler();
    }

    @NonNull
    PulseEnvironment providePulseEnvironment() {
        return pulseEnvironmentDiModule.providePulseEnvironment();
    }

    @NonNull
    ConverterFactory provideConverterFactory() {
        return converterFactoryProvider.get();
    }

    @NonNull
    OkHttpClient provideOkHttpClient() {
        return networkDiModule.provideOkHttpClient();
    }

    /**
     * A non-null override wins even when it is empty: an override of "" returns "" without
     * consulting the stored configuration.
     */
    @NonNull
    String provideCisUrl() {
        // Check if we are dealing with overridden URL
        final String urlOverride = (String) providePulseEnvironment().getConfigurationOption("cis_url");
        if (urlOverride != null) {
            return urlOverride;
        }

        // Otherwise use the URL from the stored configuration
        final Configuration config = provideConfigurationDao().get();
        String urlFetched = null;
        if (config != null && !TextUtils.isEmpty(config.cis)) {
            urlFetched = config.cis;
        }
        // Falls back to "" instead of null to keep the @NonNull contract;
        // IdentificationManager.setup treats an empty URL as unknown and skips setup.
        return urlFetched != null ? urlFetched : "";
    }

    @NonNull
    GsonConverterFactory provideGsonConverterFactory() {
        return networkDiModule.provideGsonConverterFactory();
    }

    @NonNull
    CisService provideCisService() {
        // Retrofit's baseUrl rejects an unparsable URL such as the empty fallback, and needs a
        // trailing "/" when the URL has path segments. Because of that, this should only be
        // reached once a non-empty URL has been confirmed.
        final Retrofit.Builder builder = new Retrofit.Builder()
                .client(provideOkHttpClient())
                .baseUrl(provideCisUrl())

                // converter should be added *before* Gson factory so it gets a chance to deal with our internal types first
                .addConverterFactory(provideConverterFactory())

                .addConverterFactory(provideGsonConverterFactory())
                ;

        // create() returns a generated implementation of the CisService interface bound to this
        // client, URL and converter chain.
        return builder.build().create(CisService.class);
    }

    @NonNull
    CisServiceWrapper provideCisServiceWrapper() {
        // No caching: every call builds a new Retrofit instance and service.
        return new CisServiceWrapper(
                provideCisService()
        );
    }

    @NonNull
    MergeHelper provideMergeHelper() {
        return mergeHelperProvider.get();
    }

    @NonNull
    IdentityDao provideIdentityDao() {
        return repositoryDiModule.provideIdentityDao();
    }

    @NonNull
    ConfigurationDao provideConfigurationDao() {
        return repositoryDiModule.provideConfigurationDao();
    }

    @NonNull
    NetworkTaskManager provideNetworkTaskManager() {
        return networkDiModule.provideNetworkTaskManager();
    }

    @NonNull
    NetworkTaskFactory provideNetworkTaskFactory() {
        return networkTaskFactoryProvider.get();
    }

    @NonNull
    ProcessorFactory provideProcessorFactory() {
        return processorFactoryProvider.get();
    }

    @NonNull
    SourceFactory provideSourceFactory() {
        return sourceFactoryProvider.get();
    }

    @NonNull
    public IdentificationManager provideIdentificationManager() {
        return identificationManagerProvider.get();
    }

    @NonNull
    ConfigurationManager provideConfigurationManager() {
        return configurationDiModule.provideConfigurationManager();
    }

    @NonNull
    IdentityClient provideIdentityClient() {
        return identityClientDiModule.provideIdentityClient();
    }

}
