/*
 * Adds client identification headers to each outgoing request before passing it on. Every call
 * rebuilds the User-Agent from the client version plus the bracketed part of the system http.agent
 * property. It also builds a semicolon-separated fingerprint from a fixed channel id, the
 * versions, cleaned device data and an optional network session id. The environment label and
 * tracking session id are read fresh from their providers, and the optional headers are set only
 * when their values are present.
 */
package network.interceptors

import app.connection.ConnectionRepository
import app.text.stripNonLatin
import okhttp3.Interceptor
import okhttp3.Response
import app.search2.Labeled as PulseEnvironmentIdProvider
import tracking.TrackingSessionIdProvider
import java.io.IOException
import java.util.regex.Matcher
import java.util.regex.Pattern

class HeadersInterceptor(
    private val useNumericChannel: Boolean,
    private val pulseEnvironmentIdProvider: PulseEnvironmentIdProvider,
    private val trackingSessionIdProvider: TrackingSessionIdProvider,
    private val clientVersion: Long,
    private val versionName: String,
    private val omitVersion: Boolean,
    private val agentVersion: Int,
    private val androidRelease: String,
    private val deviceModel: String,
    private val connectivityManager: ConnectionRepository
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val httpAgent = System.getProperty("http.agent").orEmpty()
        // For example, client version 42 and an agent "Dalvik/x (Linux; U; Android)" give
        // "Classifieds/42 (Linux; U; Android)". With no brackets, only "Classifieds/42" is used.
        val userAgent = "Classifieds/$clientVersion".let {
            // Try to extract information from the original system agent
            val matcher: Matcher = Pattern.compile(".*(\\(.*\\)).*").matcher(httpAgent)

            if (matcher.matches()) {
                "$it ${matcher.group(1)}"
            } else {
                it
            }
        }

        val channel = if(useNumericChannel) NUMERIC_CHANNEL_HEADER else CHANNEL_HEADER

        val fingerprintBuilder = StringBuilder()
            .append("channel-id=4")
            .append(";client-version=${clientVersion}")
            .append(";agent-version=${agentVersion}")
            .append(";device-id=" + stripNonLatin(deviceModel))
            .append(";device-version=" + stripNonLatin(androidRelease))

        // The network segment comes last and is added only when the repository returns a non-null
        // session id.
        connectivityManager.getSessionId()?.let {
            fingerprintBuilder.append(";network=$it")
        }

        val fingerprint = fingerprintBuilder.toString()

        val pulseEnvironment = pulseEnvironmentIdProvider.label

        val sessionId = trackingSessionIdProvider.getSessionId()

        with(chain.request()) {
            newBuilder()
                .header("User-Agent", userAgent.filter {
                    when (it.code) {
                        in 0..0x1f -> it == '\t'
                        in 0x7f..0xffff -> false
                        else -> true
                    }
                })
                .header(HEADER_CHANNEL, channel)
                .header(HEADER_FINGERPRINT, fingerprint)
                .apply {
                    // header() replaces any earlier value with the same name, so these values
                    // override what the caller set.
                    if(!sessionId.isNullOrEmpty()) header(HEADER_SUBITO_SESSION_ID, sessionId)
                }
                .apply {
                    if (!omitVersion) header(HEADER_VERSION, versionName)
                }
                .apply {
                    if (!pulseEnvironment.isNullOrEmpty())
                        header(HEADER_ENVIRONMENT_ID, pulseEnvironment)
                }
                .build()
        }.run {
            return chain.proceed(this)
        }
    }

    companion object {
        private const val HEADER_CHANNEL = "X-Subito-Channel"
        internal const val HEADER_FINGERPRINT = "X-Subito-Fingerprint"
        private const val HEADER_ENVIRONMENT_ID = "X-Subito-Environment-ID"
        internal const val HEADER_VERSION = "X-Subito-Version"
        private const val HEADER_SUBITO_SESSION_ID = "X-Subito-Session-ID"
        private const val CHANNEL_HEADER = "android"
        const val NUMERIC_CHANNEL_HEADER = "4"
    }
}
