/*
 * Hook that receives an OkHttp request and returns the request to use instead.
 */
package com.fenlelia.messaging.core.common.data.base.api.interceptors

import okhttp3.Request

interface RequestInterceptor {
    fun intercept(request: Request): Request
}
