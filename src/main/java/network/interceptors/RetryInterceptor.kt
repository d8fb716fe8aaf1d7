/*
 * Retries requests that get HTTP 409 when the server's error body asks for a backoff. intercept
 * records a start time and calls shouldRetry on each response. shouldRetry compares the body's
 * first error code with the ApiError code on the Retrofit method, sleeps for the backoff and
 * allows another try while the server's timeout window lasts. Thrown failures are logged with the
 * path and rethrown.
 */
package network.interceptors

import androidx.annotation.VisibleForTesting
import app.injection.CurrentTimeProvider
import app.logging.Logs
import errors2.ApiError
import it.subito.thread.impl.ThreadModule
import kotlinx.serialization.json.Json
import networking.model.NetworkErrorResponse
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.net.HttpURLConnection.HTTP_CONFLICT

class RetryInterceptor(
    private val json: Json,
    private val timeMillisProvider: CurrentTimeProvider,
    private val threadWrapper: ThreadModule,
    private val config: RetryConfig
) : Interceptor {

    @VisibleForTesting
    fun shouldRetry(startTime: Long, response: Response): Boolean {
        if (response.code == HTTP_CONFLICT && config.enabled) {
            val request = response.request

            val url = request.url.toString()

            if (config.excludedRequests.any { url.contains(it) }) {
                return false
            }

            // Only Retrofit calls carry an Invocation tag; without one, or without a non-empty
            // ApiError code, there is no retry.
            val invocation = request.tag(Invocation::class.java)
            val httpError = invocation?.method()?.annotations?.filterIsInstance<ApiError>()?.firstOrNull()
            if (!httpError?.errorCode.isNullOrEmpty()) {
                // peekBody copies up to MAX_READ bytes without consuming the body, so the caller
                // can still read it when no retry happens.
                val bodyAsString = response.peekBody(MAX_READ).string()
                if (bodyAsString.isEmpty()) {
                    return false
                }
                try {
                    val data: NetworkErrorResponse = json.decodeFromString(NetworkErrorResponse.serializer(), bodyAsString)
                    val error = data.firstError
                    if (error?.errorCode == httpError?.errorCode) {
                        // The backoff is at least 250 ms and the window at most 60 s. For example,
                        // start 0, now 1000, backoff 500 and timeout 5000 give 1500 < 5000, so it
                        // sleeps 500 ms and retries.
                        val backoffTime = data.backoffTime?.coerceAtLeast(MIN_RETRY_TIME)
                        val timeout = data.timeout?.coerceAtMost(MAX_TIMEOUT_TIME)
                        val currentTime = timeMillisProvider.get()

                        if (backoffTime != null
                            && timeout != null
                            && currentTime + backoffTime < startTime + timeout
                        ) {
                            Thread.sleep(backoffTime)
                            return true
                        }
                    }
                } catch (ex: Exception) {
                    // A body that fails to parse is logged and counts as no retry.
                    Logs.forest.f(ex)
                }
            }
        }
        return false
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = timeMillisProvider.get()
        val request = chain.request()
        return try {
            var response = chain.proceed(request)
            while (shouldRetry(startTime, response)) {
                // The old response is closed before the next attempt so its connection is
                // released.
                response.close()
                response = chain.proceed(request)
            }
            response
        } catch (ex: Throwable) {
            Logs.forest.c(ex, "Failed request: ${request.url.encodedPath}")
            throw ex
        }
    }

    private companion object {
        const val MAX_READ = 1_000_000L
        const val MIN_RETRY_TIME = 250L
        const val MAX_TIMEOUT_TIME = 60_000L
    }
}
