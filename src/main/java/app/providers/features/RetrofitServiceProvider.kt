/*
 * Creates network service interfaces through a ServiceFactory. Each one is bound to the
 * environment's base URL and to an OkHttp Authenticator, both read from the other two providers.
 * Kind 0 yields FenlaToService, kind 1 yields P2pTransactionApi through the static createService,
 * and any other value yields ProlongAdService. All three dependencies are read again on each
 * get(), so the current base URL is used every time. Each service goes through a checkNotNull
 * precondition before it is returned.
 */
package app.providers.features

import app.preconditions.Preconditions2 as Preconditions
import app.address.Provider2 as Provider
import app.inject.BaseProvider
import favorites.network.FenlaToService
import it.subito.syvonex.impl.networking.ProlongAdService
import errors2.Environment2 as Environment
import errors2.ServiceFactory
import networking.di.ServiceFactoryProvider
import okhttp3.Authenticator
import transactions.networking.P2pTransactionApi

class RetrofitServiceProvider(
    private val factoryProvider: ServiceFactoryProvider,
    private val environmentProvider: BaseProvider,
    private val authenticatorProvider: BaseProvider,
    val kind: Int,
) : Provider<Any?> {

    /**
     * Fixes kind 0, the FenlaToService branch.
     */
    constructor(
        module: FenlaToModule,
        factoryProvider: ServiceFactoryProvider,
        environmentProvider: BaseProvider,
        authenticatorProvider: BaseProvider,
    ) : this(factoryProvider, environmentProvider, authenticatorProvider, 0)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val factory = factoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get() as Environment
                // Each cast throws ClassCastException if its provider yields another type.
                val authenticator = authenticatorProvider.get() as Authenticator
                // The base URL comes from the environment; the authenticator is the last argument.
                val service = factory.createService(
                    FenlaToService::class.java,
                    environment.baseUrl(),
                    authenticator,
                )
                Preconditions.checkNotNull(service)
                service
            }
            // Delegates to the companion function, which builds the service the same way as the
            // other branches.
            1 -> createService(
                factoryProvider.get() as ServiceFactory,
                environmentProvider.get() as Environment,
                authenticatorProvider.get() as Authenticator,
            )
            else -> {
                val factory = factoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get() as Environment
                val authenticator = authenticatorProvider.get() as Authenticator
                val service = factory.createService(
                    ProlongAdService::class.java,
                    environment.baseUrl(),
                    authenticator,
                )
                Preconditions.checkNotNull(service)
                service
            }
        }
    }

    companion object {

        @JvmStatic
        fun createService(
            retrofitServiceFactory: ServiceFactory,
            environment: Environment,
            authenticator: Authenticator,
        ): P2pTransactionApi {
            val api = retrofitServiceFactory.createService(
                P2pTransactionApi::class.java,
                environment.baseUrl(),
                authenticator,
            )
            Preconditions.checkNotNull(api)
            return api
        }
    }
}
