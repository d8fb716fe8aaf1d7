/*
 * Logs timeouts and 401 responses for outgoing requests without changing either. The URL,
 * optionally cut at its first '?', is checked against LoggingConfig to decide whether to log.
 * Timeouts are logged and rethrown, and unauthorized responses are logged with whether a Cookie
 * header was sent.
 */
package network.interceptors

import app.logging.Logs
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketTimeoutException

class ErrorLoggingInterceptor(
    private val config: LoggingConfig
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // With stripQuery, "path?a=1" becomes "path", so query values stay out of logs and out of
        // the exclusion check.
        val url = if (config.stripQuery) {
            val rawUrl = request.url.toString()
            val index = rawUrl.indexOf('?')
            if (index > -1) {
                rawUrl.substring(0, index)
            } else {
                rawUrl
            }
        } else {
            request.url.toString()
        }

        // Exclusions are substring matches against that URL, and an empty list excludes nothing.
        val shouldLog = config.enabled && config.excludedRequests.none { url.contains(it) }

        val response = try {
            chain.proceed(request)
        } catch (ex: SocketTimeoutException) {
            if (shouldLog) {
                Logs.forest.e("Request timeout: $url")
            }
            throw ex
        }

        if (response.code == HTTP_UNAUTHORIZED && shouldLog) {
            val hasCookie = !request.headers["Cookie"].isNullOrEmpty()
            Logs.forest.e("Unauthorized request: $url, has_cookie: $hasCookie")
        }

        return response
    }
}
