package com.fenlelia.messaging.core.common.data.repositories.source.interceptor

import com.fenlelia.messaging.core.common.data.repositories.source.headers.VersionHeader

/**
 * Identity variant of [BaseMessagingRequestInterceptor]; adds only the base headers.
 */
internal class MessagingIdentityRequestInterceptor(
    versionHeader: VersionHeader,
    contentTypeHeaderName: String,
    contentTypeHeaderValue: String,
) : BaseMessagingRequestInterceptor(
    versionHeader = versionHeader,
    contentTypeHeaderName = contentTypeHeaderName,
    contentTypeHeaderValue = contentTypeHeaderValue
)
