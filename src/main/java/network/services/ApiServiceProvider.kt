/*
 * A Dagger factory that builds one of two network service clients, picked by the constructor used.
 * Both constructors store the same three providers; the four-argument form only sets serviceType
 * to 1. Each get() resolves the service factory, environment and authenticator from their
 * providers and calls createService with the chosen interface, then passes the result through
 * Preconditions.checkNotNullFromProvides. Nothing is cached, so the providers are resolved and
 * createService is called again on every get().
 */
package network.services

import zalroren.networking.ReplyAdApi
import app.mellatec.provider.MellaTecProvider
import errors2.Environment2 as Environment
import errors2.ServiceFactory
import it.subito.adin.impl.networking.adcreateedit.LoadedAdService
import network.ApiConfigProvider
import okhttp3.Authenticator

class ApiServiceProvider : dagger.internal.Factory<Any> {
    // 0 provides ReplyAdApi, 1 provides LoadedAdService
    val serviceType: Int
    private val retrofitServiceFactoryProvider: ApiConfigProvider
    private val environmentProvider: javax.inject.Provider<Environment>
    private val authenticatorProvider: javax.inject.Provider<Authenticator>

    constructor(
        retrofitServiceFactoryProvider: ApiConfigProvider,
        environmentProvider: javax.inject.Provider<Environment>,
        authenticatorProvider: javax.inject.Provider<Authenticator>
    ) {
        serviceType = 0
        this.retrofitServiceFactoryProvider = retrofitServiceFactoryProvider
        this.environmentProvider = environmentProvider
        this.authenticatorProvider = authenticatorProvider
    }

    // The module instance only selects the LoadedAdService variant; it is not kept.
    constructor(
        mellaTecProvider: MellaTecProvider,
        retrofitServiceFactoryProvider: ApiConfigProvider,
        environmentProvider: javax.inject.Provider<Environment>,
        authenticatorProvider: javax.inject.Provider<Authenticator>
    ) {
        serviceType = 1
        this.retrofitServiceFactoryProvider = retrofitServiceFactoryProvider
        this.environmentProvider = environmentProvider
        this.authenticatorProvider = authenticatorProvider
    }

    override fun get(): Any {
        // Only 0 selects ReplyAdApi; any other value, in practice the 1 set by the second
        // constructor, falls through to LoadedAdService.
        when (serviceType) {
            0 -> {
                // The provider's result is cast to ServiceFactory, which throws ClassCastException
                // if it is some other type.
                val retrofitServiceFactory = retrofitServiceFactoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get()
                val authenticator = authenticatorProvider.get()
                val replyAdService = retrofitServiceFactory.createService(
                    ReplyAdApi::class.java,
                    environment,
                    authenticator
                )
                // checkNotNullFromProvides throws NullPointerException if createService returned
                // null, so get() never returns null.
                return dagger.internal.Preconditions.checkNotNullFromProvides(replyAdService)
            }
            else -> {
                val retrofitServiceFactory = retrofitServiceFactoryProvider.get() as ServiceFactory
                val environment = environmentProvider.get()
                val authenticator = authenticatorProvider.get()
                val loadedAdService = retrofitServiceFactory.createService(
                    LoadedAdService::class.java,
                    environment,
                    authenticator
                )
                return dagger.internal.Preconditions.checkNotNullFromProvides(loadedAdService)
            }
        }
    }
}
