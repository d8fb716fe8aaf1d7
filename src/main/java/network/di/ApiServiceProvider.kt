/*
 * Builds a SubscriptionApi on demand. get reads a service factory, an environment and an
 * authenticator from its suppliers and passes them to createApiService. That method asks the
 * factory for a SubscriptionApi bound to the environment's base URL. The static helper can also be
 * called directly with values the caller has already resolved.
 */
package network.di

import subscription.networking.SubscriptionApi
import app.preconditions.Preconditions2
import app.address.Provider2
import app.util2.Supplier
import errors2.Environment2
import errors2.ServiceFactory
import modules.ModuleDependencies
import network.ApiConfigProvider
import okhttp3.Authenticator

/**
 * Provides [SubscriptionApi] instances.
 */
class ApiServiceProvider(
    private val module: ModuleDependencies,
    private val retrofitFactoryProvider: ApiConfigProvider,
    private val environmentProvider: Supplier<Environment2>,
    private val authenticatorProvider: Supplier<Authenticator>,
) : Provider2<SubscriptionApi> {

    /**
     * Each call reads all three suppliers again and asks the factory again; nothing is cached
     * here.
     */
    override fun get(): SubscriptionApi {
        // Throws ClassCastException if the config provider returns anything other than a
        // ServiceFactory.
        val retrofitServiceFactory = retrofitFactoryProvider.get() as ServiceFactory
        val environment = environmentProvider.get()
        val authenticator = authenticatorProvider.get()
        return createApiService(module, retrofitServiceFactory, environment, authenticator)
    }

    companion object {

        /**
         * JvmStatic also makes this callable as a static method from Java.
         */
        @JvmStatic
        fun createApiService(
            module: ModuleDependencies,
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator,
        ): SubscriptionApi {
            val service = retrofitServiceFactory.createService(
                serviceClass = SubscriptionApi::class.java,
                baseUrl = environment.baseUrl(),
                authenticator = authenticator,
            )
            Preconditions2.checkNotNull(service)
            return service
        }
    }
}
