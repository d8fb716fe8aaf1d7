package com.fenlelia.messaging.core.common.data.base.api

import com.fenlelia.messaging.core.common.data.base.api.interceptors.RequestInterceptor
import okhttp3.Request

/**
 * Class for intercepting requests to add headers.
 *
 * @property globalHeaders The list of global headers to be added to each request.
 */
class RequestInterceptorHeaders: RequestInterceptor {
    private val globalHeaders = mutableListOf<RequestHeader>()

    /**
     * Includes global headers in the request builder.
     *
     * @param builder The request builder.
     */
    private fun includeGlobalHeaders(builder: Request.Builder) {
        // Headers are added, never replaced, so a name registered twice is sent twice with both
        // values.
        globalHeaders.forEach { (key, value) ->
            builder.addHeader(key, value)
        }
    }

    /**
     * Adds a global header to the list of global headers.
     *
     * @param header The request header to be added.
     * @return `true` if the header was added successfully, `false` otherwise.
     */
    fun addHeader(header: RequestHeader) = globalHeaders.add(header)


    /**
     * newBuilder keeps the request's existing headers, and the global ones are appended after
     * them.
     */
    override fun intercept(request: Request): Request {
        request.run {
            val builder = newBuilder()
            includeGlobalHeaders(builder)

            return builder.build()
        }
    }
}
