/*
 * Name of the header that carries the VersionHeader value on each request.
 */
@file:JvmName("BaseMessagingRequestInterceptorKt")

package com.fenlelia.messaging.core.common.data.repositories.source.interceptor

const val MESSAGING_APP_VERSION_HEADER = "x-mc-version"
