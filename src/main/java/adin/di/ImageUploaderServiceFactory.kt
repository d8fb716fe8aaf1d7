/*
 * Provides the ImageUploadApi service to dependency injection. Every get() asks the
 * ApiConfigProvider's builder to create the service, using the environment and authenticator that
 * the providers return at that moment.
 */
package adin.di

import errors2.Environment2 as Environment
import it.subito.adin.impl.core.imageuploader.ImageUploadApi
import modules.ModuleDependencies
import network.ApiConfigProvider
import okhttp3.Authenticator

class ImageUploaderServiceFactory(
    // Module instance; not used when providing the service.
    moduleDependencies: ModuleDependencies,
    private val retrofitServiceFactory: ApiConfigProvider,
    private val environmentProvider: javax.inject.Provider<Environment>,
    private val authenticatorProvider: javax.inject.Provider<Authenticator>,
) : dagger.internal.Factory<ImageUploadApi> {

    override fun get(): ImageUploadApi {
        val service: ImageUploadApi = retrofitServiceFactory.get().createService(
            ImageUploadApi::class.java,
            environmentProvider.get(),
            authenticatorProvider.get()
        )
        // A null result from createService fails here with Dagger's not-null check and is never
        // injected.
        dagger.internal.Preconditions.checkNotNullFromProvides(service)
        return service
    }
}
