/*
 * Lets the messaging library's REST builder use HTTP clients from the app's
 * AuthenticatedClientProvider. The URL and request interceptor go unchanged to the superclass,
 * while the authenticator given at construction is handed to the factory whenever a client is
 * needed.
 */
package it.subito.messaging.impl

import com.fenlelia.messaging.core.common.data.repositories.source.MessagingRestBuilder
import com.fenlelia.messaging.core.common.data.repositories.source.interceptor.MessagingRequestInterceptor
import errors2.AuthenticatedClientProvider
import okhttp3.Authenticator
import okhttp3.OkHttpClient

/**
 * A [MessagingRestBuilder] that uses a preconfigured [OkHttpClient].
 */
class OkHttpRestBuilder(
    url: String,
    requestInterceptor: MessagingRequestInterceptor,
    private val okHttpClientFactory: AuthenticatedClientProvider,
    private val authenticator: Authenticator,
) : MessagingRestBuilder(url, requestInterceptor) {

    /**
     * A client is requested from the factory on every call; whether it is new or shared depends on
     * the factory.
     */
    override fun provideOkHttpClient(): OkHttpClient {
        return okHttpClientFactory.newClient(authenticator)
    }
}
