/*
 * Sets fixed channel, user-agent and property headers, plus the current request time, on each
 * outgoing request before passing it down the chain.
 */
package app.network2

import app.injection.CurrentTimeProvider
import okhttp3.Interceptor
import okhttp3.Response

class RequestHeadersInterceptor(
    private val currentTimeProvider: CurrentTimeProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any same-named value already on the request, so these values override
        // the caller's.
        val request = chain.request().newBuilder()
            .header("X-Subito-Channel", "4")
            .header("X-Subito-RequestTime", currentTimeProvider.get().toString())
            .header("User-Agent", "android/8.43.1")
            .header("X-Subito-Property", "android")
            .build()

        return chain.proceed(request)
    }
}
