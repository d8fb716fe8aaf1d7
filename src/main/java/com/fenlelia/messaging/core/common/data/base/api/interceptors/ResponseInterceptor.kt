/*
 * Hook that receives an OkHttp response and returns the response to use instead.
 */
package com.fenlelia.messaging.core.common.data.base.api.interceptors

import okhttp3.Response

interface ResponseInterceptor {
    fun intercept(response: Response): Response
}
