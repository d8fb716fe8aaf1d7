/*
 * Creates Retrofit service implementations whose requests go through an OkHttpClient derived from
 * a shared one. createService sets up JSON conversion, a result call adapter and a call factory
 * that asks a provider for the client only when a request is made. The companion buildClient
 * derives a client from the shared one, adding a header interceptor, a retry interceptor when a
 * flag is on, and the given authenticator. The constructor values are stored so that buildClient
 * can read them through the factory instance it receives.
 */
package network

import ad.toggles.RetryConflictsRequestsToggle
import app.connection.ConnectionRepository
import app.injection.CurrentTimeProvider
import app.logging.Logs
import app.search2.Labeled
import dagger.Lazy as CmpConsentProvider
import errors2.Environment2
import errors2.ServiceFactory
import feature.toggles.FeatureFlags
import it.subito.networking.impl.error.HttpNotAllowedException
import it.subito.thread.impl.ThreadModule
import network.interceptors.HeadersInterceptor
import network.interceptors.RetryConfig
import network.interceptors.RetryInterceptor
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit.result.ResultCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import tracking.TrackingSessionIdProvider

/**
 * A [ServiceFactory] that uses Retrofit and OkHttp to create the network services.
 */
class RetrofitServiceFactory(
    private val environment: Environment2,
    private val json: kotlinx.serialization.json.Json,
    private val pulseEnvironmentIdProvider: Labeled,
    private val trackingSessionIdProvider: TrackingSessionIdProvider,
    private val sharedOkHttpClient: CmpConsentProvider<OkHttpClient>,
    private val buildTime: Long,
    private val versionName: String,
    private val loggingEnabled: Boolean,
    private val apiLevel: Int,
    private val androidRelease: String,
    private val deviceModel: String,
    private val connectivityManager: ConnectionRepository,
    private val timeMillisProvider: CurrentTimeProvider,
    private val retryConflictsRequests: RetryConflictsRequestsToggle,
    private val threadWrapper: ThreadModule,
) : ServiceFactory {
    override fun <S> createService(
        serviceClass: Class<S>,
        endpoint: String,
        authenticator: Authenticator,
    ): S {
        // The configurer gets this factory together with the endpoint and the authenticator, and
        // MappedProvider pairs it with the lazily supplied shared client.
        val clientFactory = ClientConfigurer(this, endpoint, authenticator)
        val clientProvider = MappedProvider(sharedOkHttpClient, clientFactory)
        // Retrofit's baseUrl throws IllegalArgumentException when the endpoint is not a valid HTTP
        // or HTTPS URL or does not end in a slash. Passing LazyOkHttpCallFactory instead of a
        // client means the client is looked up through clientProvider on each new call and not
        // while the service is being created.
        val retrofit = Retrofit.Builder()
            .baseUrl(endpoint)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .callFactory(LazyOkHttpCallFactory(clientProvider))
            .build()

        // A plain-http base URL is only reported as a non-fatal HttpNotAllowedException; the
        // service is still created and returned.
        if (!retrofit.baseUrl().isHttps) {
            Logs.forest.report(HttpNotAllowedException(retrofit.baseUrl().toString()))
        }
        // Retrofit checks that serviceClass is an interface and returns a dynamic proxy that
        // implements it.
        return retrofit.create(serviceClass)
    }

    companion object {
        @JvmStatic
        fun buildClient(
            factory: RetrofitServiceFactory,
            baseUrl: String,
            authenticator: Authenticator,
            sharedClient: OkHttpClient,
        ): OkHttpClient {
            // useNumericChannel is true only when baseUrl matches the environment's base URL
            // exactly as a string, so a trailing slash on one side and not the other makes it
            // false.
            return sharedClient.newBuilder()
                .addInterceptor(
                    HeadersInterceptor(
                        useNumericChannel = baseUrl == factory.environment.baseUrl(),
                        pulseEnvironmentIdProvider = factory.pulseEnvironmentIdProvider,
                        trackingSessionIdProvider = factory.trackingSessionIdProvider,
                        clientVersion = factory.buildTime,
                        versionName = factory.versionName,
                        omitVersion = factory.loggingEnabled,
                        agentVersion = factory.apiLevel,
                        androidRelease = factory.androidRelease,
                        deviceModel = factory.deviceModel,
                        connectivityManager = factory.connectivityManager,
                    ),
                ).run {
                    // add retry to all clients if enabled
                    val toggleValue = FeatureFlags.currentValue(factory.retryConflictsRequests)
                    // Null toggle fields fall back to disabled and no exclusions, so a flag whose
                    // enabled value is unset adds no retry interceptor.
                    val config = RetryConfig(
                        enabled = toggleValue.enabled ?: false,
                        excludedRequests = toggleValue.excludedRequests ?: emptyList(),
                    )
                    if (config.enabled) {
                        // The retry interceptor is added after the header interceptor, so within
                        // OkHttp's chain it receives each request only after the header
                        // interceptor has handled it.
                        addInterceptor(
                            RetryInterceptor(
                                timeMillisProvider = factory.timeMillisProvider,
                                json = factory.json,
                                threadWrapper = factory.threadWrapper,
                                config = config,
                            ),
                        )
                    } else {
                        // run gives back the builder in both branches, because addInterceptor
                        // returns the same builder, which lets the chain go on to authenticator
                        // and build.
                        this
                    }
                }.authenticator(authenticator).build()
        }
    }
}
