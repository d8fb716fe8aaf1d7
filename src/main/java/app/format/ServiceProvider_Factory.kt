/*
 * Builds a BannersApi on demand. get() pulls a service factory, an environment and an
 * authenticator from their providers, and provideService asks the factory for a BannersApi bound
 * to the environment's base URL and that authenticator. Nothing is cached, so each get() call
 * builds a new instance from fresh provider values.
 */
package app.format

import app.preconditions.Preconditions2
import app.address.Provider2
import app.util2.Supplier
import errors2.Environment2
import errors2.ServiceFactory
import network.ApiConfigProvider
import okhttp3.Authenticator
import promobanner.networking.BannersApi

/**
 * A [Provider2<*>] of [BannersApi] instances.
 */
class ServiceProvider_Factory(
    private val module: PriceFormatter,
    private val retrofitServiceFactoryProvider: ApiConfigProvider,
    private val environmentProvider: Supplier<Environment2>,
    private val authenticatorProvider: Supplier<Authenticator>) : Provider2<BannersApi?> {

    override fun get(): BannersApi {
        // The config provider's result is cast to ServiceFactory, and any other type fails here
        // with ClassCastException.
        val retrofitServiceFactory = retrofitServiceFactoryProvider.get() as ServiceFactory
        val environment = environmentProvider.get()
        val authenticator = authenticatorProvider.get()
        return provideService(
            module, retrofitServiceFactory, environment, authenticator
        )
    }

    companion object {
        @JvmStatic
        fun provideService(
            module: PriceFormatter,
            retrofitServiceFactory: ServiceFactory,
            environment: Environment2,
            authenticator: Authenticator
        ): BannersApi {
            val service = retrofitServiceFactory.create(BannersApi::class.java, environment.baseUrl(), authenticator)
            Preconditions2.checkNotNullFromProvides(service)
            return service
        }
    }
}
