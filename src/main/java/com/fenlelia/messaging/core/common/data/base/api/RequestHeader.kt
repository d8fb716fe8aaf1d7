package com.fenlelia.messaging.core.common.data.base.api

/** A header that RequestInterceptorHeaders adds to every request. */
data class RequestHeader(val name: String, val value: String)
