/*
 * Builds the app's base OkHttpClient. It starts from the builder that HttpClientFactory creates,
 * adds the cookie jar and a network logging interceptor, adds an error logging interceptor when a
 * feature flag turns it on, and finally sets a disk cache. The flag is read on every
 * createHttpClient call, so a change applies only to clients built after it.
 */
package network

import ad.toggles.LogFailedRequestsToggle
import android.content.Context
import errors2.HttpClientFactory
import feature.toggles.FeatureFlags
import java.io.File
import network.interceptors.ErrorLoggingInterceptor
import network.interceptors.LoggingConfig
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientFactory(
    private val applicationContext: Context,
    private val cookieStore: CookieJar,
    private val logFailedRequest: LogFailedRequestsToggle,
    private val debugLogging: Boolean,
) {
    fun createHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor(NetworkHelpers()).apply {
            // BODY logs the headers and bodies of every request and response; NONE makes the
            // interceptor log nothing, though it stays in the chain.
            level = if (debugLogging) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        }

        val builder = HttpClientFactory.createClient(debugLogging).cookieJar(cookieStore)
            .addNetworkInterceptor(loggingInterceptor)

        val toggleValue = FeatureFlags.currentValue(logFailedRequest)
        // The flag's hideQueryParams becomes stripQuery; enabled and excludedRequests carry over
        // under the same names.
        val config = with(toggleValue) {
            LoggingConfig(
                enabled = enabled,
                stripQuery = hideQueryParams,
                excludedRequests = excludedRequests,
            )
        }

        if (config.enabled) {
            builder.addNetworkInterceptor(ErrorLoggingInterceptor(config))
        }

        // The cache sits in an OkHttpCache subfolder of the app cache directory and holds at most
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        return builder
            .cache(
                Cache(
                    directory = File(applicationContext.cacheDir, "OkHttpCache"),
                    // 10 MB
                    maxSize = 10L * 1024L * 1024L,
                ),
            )
            .build()
    }
}
