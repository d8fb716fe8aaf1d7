/*
 * One provider class serves two jobs, chosen by the public constructor used. The first builds a
 * CapabilitiesApi from a service factory, an environment and an authenticator. The second builds a
 * UserAdsRepositoryImpl from four dependency providers. Both constructors store their arguments in
 * the same four loosely typed fields through the private constructor. get switches on the stored
 * Kind to cast those fields back to what that constructor put in, so in the repository case the
 * field names do not describe their contents.
 */
package network.di

import subscription.networking.CapabilitiesApi
import app.preconditions.Preconditions2
import app.address.Provider2
import app.ads.mapping.Transformer
import app.ads.mapping.ViewModelFactory
import app.complaint.ProviderFactory
import app.util2.Supplier
import errors2.Environment2
import errors2.ServiceFactory
import modules.ModuleDependencies
import network.ApiConfigProvider
import okhttp3.Authenticator
import session.credentials.SessionState
import it.subito.syvonex.impl.UserAdsRepositoryImpl
import it.subito.syvonex.impl.networking.UserAdsRemoteDataSource

/**
 * Provides [CapabilitiesApi] instances, or a [UserAdsRepositoryImpl] when built from its dependency providers.
 */
class SyvoNexProvider private constructor(
    private val kind: Kind,
    private val module: Any,
    private val environmentProvider: Supplier<*>,
    private val retrofitProvider: Any,
    private val authenticatorProvider: Supplier<*>,
) : Provider2<Any> {

    /**
     * Records which public constructor built the instance; get relies on it to know how to cast
     * each field.
     */
    private enum class Kind {
        SERVICE,
        USER_ADS_REPOSITORY,
    }

    /**
     * Each argument goes to the field of the same role, which is the layout the SERVICE branch of
     * get casts back from.
     */
    constructor(
        module: ModuleDependencies,
        retrofitFactoryProvider: ApiConfigProvider,
        environmentProvider: Supplier<Environment2>,
        authenticatorProvider: Supplier<Authenticator>,
    ) : this(Kind.SERVICE, module, environmentProvider, retrofitFactoryProvider, authenticatorProvider)

    /**
     * The fields are reused: the data source provider goes into module, the session state supplier
     * into environmentProvider, the flags transformer provider into retrofitProvider and the date
     * transformer provider into authenticatorProvider.
     */
    constructor(
        userAdsRemoteDataSourceProvider: it.subito.syvonex.impl.networking.SyvoNexProvider,
        sessionStateProvider: Supplier<SessionState>,
        userAdPickflagsTransformerProvider: ProviderFactory,
        dateTransformerProvider: ViewModelFactory,
    ) : this(
        Kind.USER_ADS_REPOSITORY,
        userAdsRemoteDataSourceProvider,
        sessionStateProvider,
        userAdPickflagsTransformerProvider,
        dateTransformerProvider
    )

    /**
     * The return type is Any, so callers must cast the result to CapabilitiesApi or
     * UserAdsRepositoryImpl, depending on which constructor built this instance.
     */
    override fun get(): Any {
        return when (kind) {
            Kind.SERVICE -> {
                // These casts mirror what the SERVICE constructor stored; a mismatch would throw
                // ClassCastException here, when get is called, not at construction.
                val retrofitServiceFactory = (retrofitProvider as ApiConfigProvider).get() as ServiceFactory
                val environment = environmentProvider.get() as Environment2
                val authenticator = authenticatorProvider.get() as Authenticator
                createApiService(module as ModuleDependencies, retrofitServiceFactory, environment, authenticator)
            }

            Kind.USER_ADS_REPOSITORY -> {
                val userAdsRemoteDataSource =
                    (module as it.subito.syvonex.impl.networking.SyvoNexProvider).get() as UserAdsRemoteDataSource
                // In this branch environmentProvider holds the session state supplier, not an
                // environment.
                val sessionState = environmentProvider.get() as SessionState
                val userAdPickflagsTransformer =
                    (retrofitProvider as ProviderFactory).get() as Transformer
                // In this branch authenticatorProvider holds the date transformer factory; it is
                // cast back to ViewModelFactory, and its result is cast to Transformer.
                val dateTransformer = (authenticatorProvider as ViewModelFactory).get() as Transformer
                // A new repository instance is constructed on every get call.
                UserAdsRepositoryImpl(userAdsRemoteDataSource, sessionState, userAdPickflagsTransformer, dateTransformer)
            }
        }
    }

    companion object {

        @JvmStatic
        fun createApiService(
            module: ModuleDependencies,
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator,
        ): CapabilitiesApi {
            // This follows the same steps as ApiServiceProvider.createApiService, but asks for
            // CapabilitiesApi.
            val service = retrofitServiceFactory.createService(
                serviceClass = CapabilitiesApi::class.java,
                baseUrl = environment.baseUrl(),
                authenticator = authenticator,
            )
            Preconditions2.checkNotNull(service)
            return service
        }
    }
}
