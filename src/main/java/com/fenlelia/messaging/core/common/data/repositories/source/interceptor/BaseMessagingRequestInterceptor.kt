package com.fenlelia.messaging.core.common.data.repositories.source.interceptor

import com.fenlelia.messaging.core.common.data.base.api.interceptors.RequestInterceptor
import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader
import okhttp3.Request

/**
 * Base messaging request interceptor
 *
 * Adds application version header and `content-type` header
 *
 * @property contentTypeHeaderName name of the header with content-type information
 */
@Suppress("CanBeParameter")
open class BaseMessagingRequestInterceptor(
    private val versionHeader: VersionHeader,
    private val contentTypeHeaderName: String,
    private val contentTypeHeaderValue: String,
) : RequestInterceptor {

    /**
     * Returns a new request and leaves the original unchanged. addHeader appends, so a header
     * already present under the same name is kept alongside, not replaced.
     */
    override fun intercept(request: Request): Request =
        request.newBuilder().apply {
            addHeader(MESSAGING_APP_VERSION_HEADER, versionHeader.versionHeaderValue)
            addHeader(contentTypeHeaderName, contentTypeHeaderValue)
        }.build()
}
