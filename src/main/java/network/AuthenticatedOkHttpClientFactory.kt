/*
 * Builds OkHttpClient instances that reuse the configuration of a shared base client while adding
 * a caller-given authenticator and a header interceptor. The base client comes from the dagger
 * Lazy imported as CmpConsentProvider and is fetched only when newClient runs. The build, device,
 * tracking and connectivity values given to the constructor are passed straight into the
 * interceptor, and numeric channel use is always off here.
 */
package network

import app.connection.ConnectionRepository
import app.search2.Labeled
import dagger.Lazy as CmpConsentProvider
import errors2.AuthenticatedClientProvider
import network.interceptors.HeadersInterceptor
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import tracking.TrackingSessionIdProvider

class AuthenticatedOkHttpClientFactory(
    private val sharedOkHttpClient: CmpConsentProvider<OkHttpClient>,
    private val pulseEnvironmentIdProvider: Labeled,
    private val trackingSessionIdProvider: TrackingSessionIdProvider,
    private val buildTime: Long,
    private val versionName: String,
    private val loggingEnabled: Boolean,
    private val apiLevel: Int,
    private val androidRelease: String,
    private val deviceModel: String,
    private val connectivityManager: ConnectionRepository,
) : AuthenticatedClientProvider {
    override fun newClient(authenticator: Authenticator): OkHttpClient {
        // A new interceptor is made on each call; buildTime becomes the client version, apiLevel
        // the agent version, and loggingEnabled decides omitVersion.
        val headersInterceptor = HeadersInterceptor(
            useNumericChannel = false, // it's not
            pulseEnvironmentIdProvider = pulseEnvironmentIdProvider,
            trackingSessionIdProvider = trackingSessionIdProvider,
            clientVersion = buildTime,
            versionName = versionName,
            omitVersion = loggingEnabled,
            agentVersion = apiLevel,
            androidRelease = androidRelease,
            deviceModel = deviceModel,
            connectivityManager = connectivityManager,
        )
        // newBuilder starts from the shared client's settings, so the authenticator and
        // interceptor are added only to the returned client and the shared client stays as it was.
        return sharedOkHttpClient.get()
            .newBuilder()
            .authenticator(authenticator)
            .addInterceptor(headersInterceptor)
            .build()
    }
}
