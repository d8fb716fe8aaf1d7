/*
 * Wires up fetching the configuration. It takes the environment, repository and network modules
 * and derives a configuration name, a configuration URL and a Retrofit service from them, then
 * passes these to a NetworkTaskFactory and a ConfigurationManager. The converter factory, task
 * factory and manager each come from a provider field whose create() builds them. The Retrofit
 * service and its wrapper are built anew on every call.
 */
package com.oblera.pulse.tracker.internal.config;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.network.NetworkDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.utils.ObjectUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Dependency Injection provider for this SDK library module
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ConfigurationDiModule {

    /**
     * These are the sources the module delegates to: the environment supplies the name and URL,
     * the repository the DAO, and the network module the HTTP client, the Gson converter and the
     * task manager.
     */
    @NonNull final PulseEnvironmentDiModule pulseEnvironmentDiModule;
    @NonNull final RepositoryDiModule repositoryDiModule;
    @NonNull final NetworkDiModule networkDiModule;

    final Provider<ConverterFactory> converterFactoryProvider = new SingletonProvider<ConverterFactory>() {
        @NonNull
        @Override
        protected ConverterFactory create() {
            // The name is read when create() runs, so the converter keeps whatever name the
            // environment held at that moment.
            return new ConverterFactory(provideConfigurationName());
        }
    };

    final Provider<NetworkTaskFactory> networkTaskFactoryProvider = new SingletonProvider<NetworkTaskFactory>() {
        @NonNull
        @Override
        protected NetworkTaskFactory create() {
            // The wrapper goes in as a Provider, so each get() builds a fresh Retrofit service
            // against the URL the environment gives at that time.
            return new NetworkTaskFactory(provideNetworkTaskManager(), new Provider<ConfigurationServiceWrapper>() {
                @Override
                public ConfigurationServiceWrapper get() {
                    return provideConfigurationServiceWrapper();
                }
            });
        }
    };

    final Provider<ConfigurationManager> configurationManagerProvider = new SingletonProvider<ConfigurationManager>() {
        @NonNull
        @Override
        protected ConfigurationManager create() {
            // The URL goes in as a Provider, so ConfigurationManager reads it each time
            // configure() runs instead of getting one value fixed here.
            return new ConfigurationManager(new Provider<String>() {
                @Override
                public String get() {
                    return provideConfigurationUrl();
                }
            }, provideNetworkTaskFactory(), provideConfigurationDao());
        }
    };

    public ConfigurationDiModule(
            @NonNull PulseEnvironmentDiModule pulseEnvironmentDiModule,
            @NonNull RepositoryDiModule repositoryDiModule,
            @NonNull NetworkDiModule networkDiModule) {
        this.pulseEnvironmentDiModule = pulseEnvironmentDiModule;
        this.repositoryDiModule = repositoryDiModule;
        this.networkDiModule = networkDiModule;
    }

    @NonNull
    ConfigurationDao provideConfigurationDao() {
        return repositoryDiModule.provideConfigurationDao();
    }

    @NonNull
    public ConfigurationManager provideConfigurationManager() {
        return configurationManagerProvider.get();
    }

    @NonNull
    String provideConfigurationName() {
        // The option must hold a String, or the cast throws ClassCastException; an absent option
        // is left to ObjectUtils.requireNonNull.
        return (String) ObjectUtils.requireNonNull(providePulseEnvironment().getConfigurationOption("configuration_name"));
    }

    @NonNull
    ConfigurationService provideConfigurationService() {
        // Retrofit tries converter factories in the order they were added, so ConverterFactory
        // claims Configuration responses before Gson does and reaches Gson itself through
        // nextResponseBodyConverter.
        return new Retrofit.Builder()
                .client(provideOkHttpClient())
                .baseUrl(provideConfigurationUrl())
                .addConverterFactory(provideConverterFactory())
                .addConverterFactory(provideGsonConverterFactory())
                .build()
                .create(ConfigurationService.class);
    }

    @NonNull
    ConfigurationServiceWrapper provideConfigurationServiceWrapper() {
        return new ConfigurationServiceWrapper(provideConfigurationService());
    }

    @NonNull
    String provideConfigurationUrl() {
        PulseEnvironment environment = providePulseEnvironment();
        String customConfigurationUrl = (String) environment.getConfigurationOption("configuration_url");
        // A configuration_url option overrides the environment URL, and only null falls back to
        // it. An empty-string option is returned as it is.
        return customConfigurationUrl == null ? environment.getConfigurationUrl() : customConfigurationUrl;
    }

    @NonNull
    ConverterFactory provideConverterFactory() {
        return converterFactoryProvider.get();
    }

    @NonNull
    GsonConverterFactory provideGsonConverterFactory() {
        return networkDiModule.provideGsonConverterFactory();
    }

    @NonNull
    NetworkTaskFactory provideNetworkTaskFactory() {
        return networkTaskFactoryProvider.get();
    }

    @NonNull
    NetworkTaskManager provideNetworkTaskManager() {
        return networkDiModule.provideNetworkTaskManager();
    }

    @NonNull
    OkHttpClient provideOkHttpClient() {
        return networkDiModule.provideOkHttpClient();
    }

    @NonNull
    PulseEnvironment providePulseEnvironment() {
        return pulseEnvironmentDiModule.providePulseEnvironment();
    }
}
