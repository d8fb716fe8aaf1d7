/*
 * Rest builder that uses an OkHttpClient with default settings and registers the given messaging
 * interceptor once during construction, after the RestBuilder constructor has run with the url.
 */
package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.common.data.base.api.RestBuilder
import com.fenlelia.messaging.core.common.data.repositories.source.interceptor.MessagingRequestInterceptor
import okhttp3.OkHttpClient

open class MessagingRestBuilder(url: String, requestInterceptor: MessagingRequestInterceptor) :
    RestBuilder(url) {

    override fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    init {
        this.addRequestInterceptor(requestInterceptor)
    }
}
