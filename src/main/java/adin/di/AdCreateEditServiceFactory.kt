/*
 * Builds the AdInCreationApi service for dependency injection. Each get() takes the current
 * environment and authenticator from their providers and passes them, with the interface class, to
 * the builder returned by the ApiConfigProvider.
 */
package adin.di

import app.mellatec.provider.MellaTecProvider
import errors2.Environment2 as Environment
import it.subito.adin.impl.networking.adcreateedit.AdInCreationApi
import network.ApiConfigProvider
import okhttp3.Authenticator

class AdCreateEditServiceFactory(
    // Module instance; not used when providing the service.
    mellaTecProvider: MellaTecProvider,
    private val retrofitServiceFactory: ApiConfigProvider,
    private val environmentProvider: javax.inject.Provider<Environment>,
    private val authenticatorProvider: javax.inject.Provider<Authenticator>,
) : dagger.internal.Factory<AdInCreationApi> {

    override fun get(): AdInCreationApi {
        val service: AdInCreationApi = retrofitServiceFactory.get().createService(
            AdInCreationApi::class.java,
            environmentProvider.get(),
            authenticatorProvider.get()
        )
        // Dagger's not-null check throws here if the service is null, so it never reaches injected
        // callers.
        dagger.internal.Preconditions.checkNotNullFromProvides(service)
        return service
    }
}
