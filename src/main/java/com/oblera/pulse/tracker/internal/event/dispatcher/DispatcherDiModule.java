/*
 * Wires the event dispatcher's objects from the sibling DI modules passed to the constructor, and
 * many of its provide methods just forward to those modules. It layers a gzip interceptor on the
 * shared OkHttp client, which a Retrofit DataCollectorService then uses. It also builds a wrapper
 * around that service, rebuilt when the data collector URL changes, and the DispatchManager that
 * receives the wrapper provider, the DAO, the client and the environment. The URL is looked up
 * again on every request for it, so a changed environment option or stored configuration reaches
 * new service instances and the DispatchManager's URL provider.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.PulseEnvironmentDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationDiModule;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.di.SingletonProvider;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.event.client.EventClientDiModule;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationDiModule;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.network.NetworkDiModule;
import com.oblera.pulse.tracker.internal.network.NetworkTaskManager;
import com.oblera.pulse.tracker.internal.repository.Configuration;
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao;
import com.oblera.pulse.tracker.internal.repository.EventDao;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.repository.RepositoryDiModule;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.threads.ThreadsDiModule;
import com.oblera.pulse.tracker.internal.utils.ObjectUtils;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All seven collaborators are final and set once in the constructor; every provide method reads
 * through them, so the modules passed in must already be usable when any provide method is called.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DispatcherDiModule {

	@NonNull
	final ThreadsDiModule threadsDiModule;
	@NonNull
	final PulseEnvironmentDiModule pulseEnvironmentDiModule;
	@NonNull
	final RepositoryDiModule repositoryDiModule;
	@NonNull
	final NetworkDiModule networkDiModule;
	@NonNull
	final ConfigurationDiModule configurationDiModule;
	@NonNull
	final IdentificationDiModule identificationDiModule;
	@NonNull
	final EventClientDiModule eventClientDiModule;

	public DispatcherDiModule(
			@NonNull PulseEnvironmentDiModule environmentDiModule,
			@NonNull ThreadsDiModule threadsDiModule,
			@NonNull RepositoryDiModule repositoryDiModule,
			@NonNull NetworkDiModule networkDiModule,
			@NonNull ConfigurationDiModule configurationDiModule,
			@NonNull IdentificationDiModule identificationDiModule,
			@NonNull EventClientDiModule eventClientDiModule
	) {
		this.threadsDiModule = threadsDiModule;
		this.pulseEnvironmentDiModule = environmentDiModule;
		this.repositoryDiModule = repositoryDiModule;
		this.networkDiModule = networkDiModule;
		this.configurationDiModule = configurationDiModule;
		this.identificationDiModule = identificationDiModule;
		this.eventClientDiModule = eventClientDiModule;
	}

	@NonNull
	HandlerWrapper provideBusinessThreadHandler() {
		return threadsDiModule.provideBusinessThreadHandler();
	}

	@NonNull
	ConfigurationDao provideConfigurationDao() {
		return repositoryDiModule.provideConfigurationDao();
	}

	@NonNull
	ConfigurationManager provideConfigurationManager() {
		return configurationDiModule.provideConfigurationManager();
	}

	@NonNull
	ConverterFactory provideConverterFactory() {
		return converterFactoryProvider.get();
	}

	/**
	 * Builds a new Retrofit service on each call with the current base URL and the client from
	 * okHttpClientProvider; Retrofit asks converter factories in the order added, so
	 * ConverterFactory gets the first chance at each type and Gson handles what it declines.
	 */
	@NonNull
	DataCollectorService provideDataCollectorService() {
		return new Retrofit.Builder()
				.client(provideOkHttpClient())
				.baseUrl(provideDataCollectorUrl())
				.addConverterFactory(provideConverterFactory())
				.addConverterFactory(provideGsonConverterFactory())
				.build()
				.create(DataCollectorService.class);
	}

	/**
	 * The environment option wins whenever it is non-null; otherwise the stored configuration's
	 * datacollector is used if a configuration exists and TextUtils.isEmpty rejects it as empty,
	 * and "" is returned in every other case.
	 */
	@NonNull
	String provideDataCollectorUrl() {
		// The option is cast to String, so a value of any other type stops with a
		// ClassCastException here.
		final String pulseEnvironmentDataCollectorUrl =
				(String) providePulseEnvironment().getConfigurationOption("data_collector_url");
		if (pulseEnvironmentDataCollectorUrl != null) {
			return pulseEnvironmentDataCollectorUrl;
		}
		final Configuration configuration = provideConfigurationDao().get();
		final String fromConfiguration;
		if (configuration != null && !TextUtils.isEmpty(configuration.datacollector)) {
			fromConfiguration = configuration.datacollector;
		} else {
			fromConfiguration = "";
		}
		return fromConfiguration;
	}

	long provideDispatchIntervalMs() {
		// The option is expected to be present and to hold a Long, since it is cast and then
		// unboxed to the primitive return type.
		return (Long) ObjectUtils.requireNonNull(providePulseEnvironment().getConfigurationOption("interval_between_dispatches"));
	}

	/**
	 * The only public provider here; outside code reaches the dispatcher graph through it.
	 */
	@NonNull
	public DispatchManager provideDispatchManager() {
		return dispatchManagerProvider.get();
	}

	@NonNull
	EventClient provideEventClient() {
		return eventClientDiModule.provideEventClient();
	}

	@NonNull
	EventDao provideEventDao() {
		return repositoryDiModule.provideEventDao();
	}

	@NonNull
	GsonConverterFactory provideGsonConverterFactory() {
		return networkDiModule.provideGsonConverterFactory();
	}

	@NonNull
	GzipRequestInterceptor provideGzipRequestInterceptor() {
		return new GzipRequestInterceptor();
	}

	@NonNull
	IdentificationManager provideIdentificationManager() {
		return identificationDiModule.provideIdentificationManager();
	}

	@NonNull
	IdentityDao provideIdentityDao() {
		return repositoryDiModule.provideIdentityDao();
	}

	@NonNull
	NetworkTaskManager provideNetworkTaskManager() {
		return networkDiModule.provideNetworkTaskManager();
	}

	@NonNull
	OkHttpClient provideOkHttpClient() {
		return okHttpClientProvider.get();
	}

	@NonNull
	PulseEnvironment providePulseEnvironment() {
		return pulseEnvironmentDiModule.providePulseEnvironment();
	}

	/**
	 * newBuilder copies the network module's client settings into a new client with the gzip
	 * interceptor added, leaving the base client itself unchanged for its other users.
	 */
	final Provider<OkHttpClient> okHttpClientProvider = new SingletonProvider<OkHttpClient>() {
		@NonNull
		@Override
		protected OkHttpClient create() {
			final OkHttpClient okHttpClient = networkDiModule.provideOkHttpClient();
			return okHttpClient
					.newBuilder()
					.addInterceptor(provideGzipRequestInterceptor())
					.build();
		}
	};

	/**
	 * Caches the wrapper and rebuilds it when the data collector URL differs from the one read
	 * when the wrapper was last created.
	 */
	@NonNull
	Provider<DataCollectorServiceWrapper> dataCollectorServiceWrapperProvider =
			new Provider<DataCollectorServiceWrapper>() {
				private String url;
				private DataCollectorServiceWrapper wrapper;

				@NonNull
				@Override
				public synchronized DataCollectorServiceWrapper get() {
					// The URL is read on every get(), so each call repeats the
					// environment-then-configuration lookup before deciding whether the cached
					// wrapper still fits.
					final String currentUrl = provideDataCollectorUrl();
					// First call: wrapper is null, so one is built and its URL stored; a later
					// call with the same URL returns it, while a call after the URL changed builds
					// a new service and wrapper.
					if (wrapper == null || !currentUrl.equals(url)) {
						wrapper = new DataCollectorServiceWrapper(provideDataCollectorService());
						url = currentUrl;
					}
					return wrapper;
				}
			};

	final Provider<ConverterFactory> converterFactoryProvider = new SingletonProvider<ConverterFactory>() {
		@NonNull
		@Override
		protected ConverterFactory create() {
			return new ConverterFactory();
		}
	};

	final Provider<DispatchManager> dispatchManagerProvider = new SingletonProvider<DispatchManager>() {
		@NonNull
		@Override
		protected DispatchManager create() {
			// Gets the wrapper provider itself rather than a wrapper, so the manager can pick up a
			// rebuilt wrapper after a URL change.
			return new DispatchManager(
					provideConfigurationManager(),
					new Provider<String>() {
						@Override
						public String get() {
							return provideDataCollectorUrl();
						}
					},
					dataCollectorServiceWrapperProvider,
					provideEventDao(),
					provideEventClient(),
					providePulseEnvironment()
			);
		}
	};
}
