package com.fenlelia.messaging.core.common.data.base.api

import com.fenlelia.messaging.core.common.data.base.api.interceptors.RequestInterceptor
import com.fenlelia.messaging.core.common.data.base.api.interceptors.ResponseInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor class for intercepting and modifying requests and responses.
 *
 * @property requestInterceptors The list of request interceptors.
 * @property responseInterceptors The list of response interceptors.
 */
open class ApiInterceptor(
    private val requestInterceptors: MutableList<RequestInterceptor> = mutableListOf(),
    private val responseInterceptors: MutableList<ResponseInterceptor> = mutableListOf()
) : Interceptor {

    /**
     * Adds a request interceptor to the list of interceptors.
     *
     * @param interceptor The request interceptor to be added.
     */
    open fun addRequestInterceptor(interceptor: RequestInterceptor) {
        requestInterceptors.add(interceptor)
    }

    /**
     * Adds a response interceptor to the list of interceptors.
     *
     * @param interceptor The response interceptor to be added.
     */
    open fun addResponseInterceptor(interceptor: ResponseInterceptor) {
        responseInterceptors.add(interceptor)
    }


     /**
     * Intercepts the request and response by applying the registered request and response interceptors.
     *
     * @param chain The interceptor chain.
     * @return The modified response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Request interceptors run in the order they were added, each receiving the request
        // returned by the previous one. With none registered, the original request is sent
        // unchanged.
        var response = chain.request().let { request ->
            requestInterceptors.fold(request) { acc, interceptor ->
                interceptor.intercept(acc)
            }
        }.let {
            chain.proceed(it)
        }


        // Response interceptors run after the network call, also in the order they were added,
        // each receiving the previous result. An empty list returns the network response as is.
        response = responseInterceptors.fold(response)  { acc, responseInterceptor -> responseInterceptor.intercept(acc) }
        return response
    }
}
