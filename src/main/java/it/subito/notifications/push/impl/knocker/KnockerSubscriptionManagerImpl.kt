/*
 * Wraps the Knocker SDK's callback APIs as suspend functions and a flow of token events, with the
 * Knocker app id chosen from the environment toggle. subscribe and unsubscribe suspend until the
 * SDK reports a response or failure. observeTokenRefreshing reports whether each token event is a
 * genuine refresh.
 */
package it.subito.notifications.push.impl.knocker

import com.oblera.knocker.android.Knocker
import com.oblera.knocker.android.KnockerTokenManagerCallback
import com.oblera.knocker.android.api.subscribe.KnockerRequestCallback
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import ad.toggles.EnvironmentToggle
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class KnockerSubscriptionManagerImpl(
    environmentToggle: EnvironmentToggle
) : KnockerSubscriptionApi {

    /**
     * The two recognised toggle values each map to their own app id.
     */
    private val appId: String = when (environmentToggle.evaluate()) {
        "production" -> "<knocker-app-id-production>"
        "piutardi" -> "<knocker-app-id-piutardi>"
        else -> ""
    }

    /**
     * Suspends until the SDK callback fires; onFailure rethrows in the caller. A synchronous throw
     * from subscribeUser is also routed through the continuation.
     */
    override suspend fun subscribe(userId: String?) = suspendCoroutine<KnockerRequestCallback.KnockerResponse> { continuation ->
        try {
            Knocker.subscribeUser(
                userId,
                "<knocker-app-code>",
                appId,
                object : KnockerRequestCallback {
                    override fun onFailure(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }

                    override fun onResponse(knockerResponse: KnockerRequestCallback.KnockerResponse) {
                        continuation.resume(knockerResponse)
                    }
                }
            )
        } catch (ex: Throwable) {
            continuation.resumeWithException(ex)
        }
    }

    /**
     * Unlike subscribe, there is no try/catch here, so a synchronous throw from unsubscribeUser
     * propagates straight out of the suspend call.
     */
    override suspend fun unsubscribe(userId: String?) = suspendCoroutine<KnockerRequestCallback.KnockerResponse> { continuation ->
        Knocker.unsubscribeUser(
            userId,
            "<knocker-app-code>",
            appId,
            object : KnockerRequestCallback {
                override fun onFailure(throwable: Throwable) {
                    continuation.resumeWithException(throwable)
                }

                override fun onResponse(knockerResponse: KnockerRequestCallback.KnockerResponse) {
                    continuation.resume(knockerResponse)
                }
            }
        )
    }

    /**
     * Emits false for a newly generated or already present token and true only for a real refresh.
     * Example: old "a", new "b" emits true; old null or old equal to new emits nothing.
     */
    override fun observeTokenRefreshing() = callbackFlow {
        Knocker.setTokenManagerCallback(
            object : KnockerTokenManagerCallback {
                override fun onTokenGenerated(newToken: String?) {
                    if (newToken != null)
                        // The trySend result is ignored, so a value the channel cannot accept is
                        // dropped.
                        trySend(false)
                }

                override fun onTokenRefreshed(oldToken: String?, newToken: String?) {
                    val isValidToken =
                        oldToken.isNullOrEmpty().not() &&
                                newToken.isNullOrEmpty().not() &&
                                oldToken != newToken
                    if (isValidToken)
                        trySend(true)
                }
            }
        )

        // The check is kept even though the declared type makes the compiler treat the comparison
        // as senseless.
        @Suppress("SENSELESS_COMPARISON")
        if (Knocker.getToken().isNullOrEmpty().not())
            // Emits at once when a token already exists, so combine gets its first value without
            // waiting for a token callback.
            trySend(false)

        // Keeps the flow open until the collector is cancelled, then detaches the callback.
        awaitClose { Knocker.setTokenManagerCallback(null) }
    }
}
