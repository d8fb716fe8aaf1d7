/*
 * Builds one of three objects for dependency injection, chosen by the constructor used: a
 * CameraModuleImpl, an AccountActivationRepositoryImpl, or an ApiService made through a
 * RetrofitServiceFactory. Each constructor stores its three providers in the shared fields
 * factory, otherProvider and provider, and sets variant. get() switches on variant, casts those
 * fields back to their concrete types and pulls a dependency from each. The slot holding a given
 * dependency differs per constructor (the dispatcher factory sits in provider for variants 0 and
 * 1), so the constructor assignments and the branches of get() must be changed together.
 */
package it.subito.imagepickercompose.impl.album

import android.content.Context
import api.ApiService
import app.injection.ContextProvider
import it.subito.imagepickercompose.impl.gallery.ImageGalleryDataSource
import it.subito.signup.impl.accountactivation.network.AccountActivationApi
import it.subito.signup.impl.accountactivation.network.AccountActivationApiProvider
import it.subito.signup.impl.accountactivation.network.AccountActivationRepositoryImpl
import it.subito.signup.impl.accountactivation.network.AccountActivationService
import it.subito.thread.api.DispatcherProvider
import errors2.Environment2 as Environment
import network.RetrofitServiceFactory
import networking.RetrofitServiceFactoryProvider
import okhttp3.Authenticator
import signup.AccountActivationServiceFactory
import threading.DispatcherProviderFactory

class AlbumModuleFactory : dagger.internal.Factory<Any> {

    /**
     * Picks the branch in get(): 0 builds the camera module, 1 the account activation repository,
     * and any other value (the constructors only set 2) the ApiService.
     */
    @JvmField
    val variant: Int
    /**
     * Together with otherProvider and provider, this holds a different constructor argument for
     * each variant; the casts in get() rely on that mapping and throw ClassCastException if it
     * drifts.
     */
    private val factory: dagger.internal.Factory<*>
    private val otherProvider: javax.inject.Provider<*>
    private val provider: javax.inject.Provider<*>

    constructor(
        dispatcherProviderFactory: DispatcherProviderFactory,
        accountActivationServiceFactory: AccountActivationServiceFactory,
        accountActivationApiProvider: AccountActivationApiProvider,
    ) {
        variant = 1
        provider = dispatcherProviderFactory
        factory = accountActivationServiceFactory
        otherProvider = accountActivationApiProvider
    }

    constructor(
        contextProvider: ContextProvider,
        dispatcherProviderFactory: DispatcherProviderFactory,
        imagesGalleryDataSourceProvider: javax.inject.Provider<*>,
    ) {
        variant = 0
        factory = contextProvider
        provider = dispatcherProviderFactory
        otherProvider = imagesGalleryDataSourceProvider
    }

    constructor(
        serviceFactoryProvider: RetrofitServiceFactoryProvider,
        environmentProvider: javax.inject.Provider<*>,
        authenticatorProvider: javax.inject.Provider<*>,
    ) {
        variant = 2
        factory = serviceFactoryProvider
        otherProvider = environmentProvider
        provider = authenticatorProvider
    }

    /**
     * Every call asks the stored providers again, so whether instances are shared is decided by
     * those providers and not by this factory.
     */
    override fun get(): Any =
        when (variant) {
            0 -> {
                val context = (factory as ContextProvider).get() as Context
                val dispatcherProvider = (provider as DispatcherProviderFactory).get() as DispatcherProvider
                val imagesGalleryDataSource = otherProvider.get() as ImageGalleryDataSource
                CameraModuleImpl(context, dispatcherProvider, imagesGalleryDataSource)
            }
            1 -> {
                val dispatcherProvider = (provider as DispatcherProviderFactory).get() as DispatcherProvider
                val service = (factory as AccountActivationServiceFactory).get() as AccountActivationService
                val api = (otherProvider as AccountActivationApiProvider).get() as AccountActivationApi
                AccountActivationRepositoryImpl(dispatcherProvider, service, api)
            }
            else -> provideApiService(
                (factory as RetrofitServiceFactoryProvider).get() as RetrofitServiceFactory,
                otherProvider.get() as Environment,
                provider.get() as Authenticator,
            )
        }

    companion object {
        @JvmStatic
        fun provideApiService(
            retrofitServiceFactory: RetrofitServiceFactory,
            environment: Environment,
            authenticator: Authenticator,
        ): ApiService {
            // checkNotNullFromProvides throws NullPointerException when create returns null, so
            // callers never receive a null ApiService.
            val service = retrofitServiceFactory.create(ApiService::class.java, environment, authenticator)
            dagger.internal.Preconditions.checkNotNullFromProvides(service)
            return service
        }
    }
}
