/*
 * Handles HTTP 401 responses for OkHttp by choosing, per request, to re-login and retry once, to
 * retry without re-login, or to give up. authenticate looks up the endpoint's retry action, then
 * compares the session cookie the request sent with the one now in the cookie jar to tell whether
 * the session was already refreshed. Returning a request tagged with RetryMarker makes OkHttp
 * resend it, and returning null ends the attempt. authenticate is synchronized, so concurrent 401s
 * re-login one at a time.
 */
package app.seller.provider

import androidx.annotation.VisibleForTesting
import app.analytics.CompletableUseCase
import app.logging.Logs
import app.seller.provider.SessionAuthenticator.SessionRefreshStatus.ALREADY_DONE
import app.seller.provider.SessionAuthenticator.SessionRefreshStatus.ALREADY_FAILED
import app.seller.provider.SessionAuthenticator.SessionRefreshStatus.NEED_REFRESH
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import errors2.RetryPolicy2
import errors2.RetryPolicy2.RetryAction
import errors2.RetryPolicy2.RetryAction.FAIL
import errors2.RetryPolicy2.RetryAction.REFRESH_AND_RETRY
import errors2.RetryPolicy2.RetryAction.RETRY
import it.subito.session.api.exceptions.ReLoginException
import it.subito.toggles.SessionRefreshToggle
import it.subito.toggles.SessionRefreshToggle.SessionRefreshConfig
import okhttp3.Authenticator
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Invocation
import session.credentials.CredentialsHandler
import java.util.Objects

class SessionAuthenticator(
    private val cookieJar: CookieJar,
    private val reloginUseCase: CompletableUseCase,
    private val sessionSaver: CredentialsHandler,
    private val sessionRefreshToggle: SessionRefreshToggle,
) : Authenticator {
    /**
     * Keyed by a hash of URL and method, so calls to the same endpoint with the same method share
     * one cached action.
     */
    private val unauthorizedBehaviourCache =
        mutableMapOf<Int, RetryAction>()

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        if (route == null) {
            logWarning("No route configured")
            return null
        }
        // Uses the request as sent over the network, which carries the Cookie header that
        // getSessionRefreshStatus reads.
        val request = response.networkResponse?.request ?: run {
            logWarning("No request for response")
            return null
        }
        if (request.tag() == RetryMarker.marker) {
            logWarning("Authentication failed for the second time. Aborting...")
            return null
        }

        val unauthorizedBehaviour = getUnauthorizedBehaviour(request)
        if (unauthorizedBehaviour == FAIL) {
            logWarning("Unauthorized behaviour for given request is to just fail")
            return null
        }

        // With ALREADY_DONE, any action other than FAIL retries without re-login, because the jar
        // already holds a different session cookie.
        return when (getSessionRefreshStatus(request)) {
            ALREADY_DONE -> {
                response.request.newBuilder().tag(RetryMarker.marker).build()
            }
            NEED_REFRESH -> when (unauthorizedBehaviour) {
                REFRESH_AND_RETRY -> reloginAndRetry(response)
                RETRY -> {
                    logWarning("Session not refreshed and unauthorized behaviour for given request is to retry only if session already refreshed")
                    null
                }
                FAIL -> {
                    logWarning("Unexpected session refresh status + unauthorized behaviour combination")
                    null
                }
            }
            ALREADY_FAILED -> {
                logWarning("Re-login already failed once")
                null
            }
        }
    }

    /**
     * Clears a clearable cookie jar so the stale session cookie is not reused. blockingAwait holds
     * this synchronized call until re-login completes, and a null result from execute still
     * produces a retry.
     */
    private fun reloginAndRetry(response: Response): Request? {
        (cookieJar as? ClearableCookieJar)?.clear()

        val isReLoginEnabled =
            sessionRefreshToggle.evaluate().reLoginEnabled
        return if (isReLoginEnabled) {
            try {
                reloginUseCase.execute()?.blockingAwait()
                response.request.newBuilder().tag(RetryMarker.marker).build()
            } catch (credential: ReLoginException.Unauthorized.NoValidStoredCredential) {
                sessionSaver.clearCredentials(true)
                logWarning("No valid credentials")
                null
            } catch (e: Throwable) {
                Logs.error(e)
                logWarning("Re-login failed")
                null
            }
        } else {
            sessionSaver.clearCredentials(true)
            logWarning("Re-login not enabled")
            null
        }
    }

    private fun logWarning(msg: String) {
        Logs.warn(msg)
    }

    /**
     * With per-endpoint config disabled, every request gets REFRESH_AND_RETRY. Otherwise the
     * Retrofit method's RetryPolicy2 annotation wins, then the config default looked up by enum
     * name, and an unmatched name falls back to REFRESH_AND_RETRY.
     */
    @VisibleForTesting
    fun getUnauthorizedBehaviour(request: Request): RetryAction =
        sessionRefreshToggle.evaluate().byEndpointConfig.let { config ->
            if (!config.enabled) REFRESH_AND_RETRY
            else {
                val requestHash = Objects.hash(request.url, request.method)
                // The action is resolved once per URL and method hash, so a later change to the
                // config default does not affect a pair already cached.
                unauthorizedBehaviourCache.getOrPut(requestHash) {
                    request.tag(Invocation::class.java)?.let { invocation ->
                        invocation.method().annotations.filterIsInstance<RetryPolicy2>().firstOrNull()
                            ?.value
                    } ?: try {
                        RetryAction.valueOf(config.default)
                    } catch (e: IllegalArgumentException) {
                        REFRESH_AND_RETRY
                    }
                }
            }
        }

    /**
     * Sent with no match in the jar gives ALREADY_FAILED. Missing in both, or equal in both, gives
     * NEED_REFRESH. For example, bottega=a sent with bottega=b in the jar gives ALREADY_DONE, as
     * does a jar cookie when none was sent.
     */
    @VisibleForTesting
    fun getSessionRefreshStatus(request: Request): SessionRefreshStatus {
        val cookieHeaders = request.headers.values("Cookie")
        val requestSessionCookie = cookieHeaders
            .flatMap { it.split(";") }
            .mapNotNull { Cookie.parse(request.url, it.trim()) }
            .let { cookies -> findSessionCookie(cookies) }
        val cookieJarSessionCookie = cookieJar
            .loadForRequest(request.url)
            .let { cookies -> findSessionCookie(cookies) }

        // A session cookie in the jar that differs from the one sent means the session was already refreshed
        val shouldRelogin = when {
            requestSessionCookie != null && cookieJarSessionCookie == null -> ALREADY_FAILED
            requestSessionCookie == null && cookieJarSessionCookie == null ||
                cookieJarSessionCookie != null && requestSessionCookie != null &&
                requestSessionCookie.value.contentEquals(cookieJarSessionCookie.value) -> NEED_REFRESH
            else -> ALREADY_DONE
        }

        return shouldRelogin
    }

    /**
     * Matches the session cookie by exact name, and only the first match counts.
     */
    private fun findSessionCookie(list: List<Cookie>) =
        list.firstOrNull { cookie ->
            cookie.name.contentEquals("bottega")
        }

    /*
     * This class acts as a marker.
     * The existence of the the marker on a request indicates that the authenticator was invoked from the request's response
     * completion flow; So it should not be run anymore, breaking the infinite loop of unauthorized responses.
     */
    @VisibleForTesting
    class RetryMarker private constructor() {
        companion object {
            val marker = RetryMarker()
        }
    }

    @VisibleForTesting
    enum class SessionRefreshStatus {
        NEED_REFRESH,
        ALREADY_DONE,
        ALREADY_FAILED,
    }
}
