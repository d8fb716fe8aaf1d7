/*
 * Answers trust configuration requests with the current user's authentication state. A logged-out
 * session gets TrustUnauthenticatedUser at once. A logged-in user gets the token cached in
 * TokenStore under their user id joined with a suffix. When no token is cached or forceRefresh is
 * set, a new token is fetched from TrustApi in a coroutine, stored, then delivered. Callers may
 * therefore receive the result either synchronously or later.
 */
package it.subito.trust.impl

import com.fenlelia.trust.common.core.config.ConfigBase
import com.fenlelia.trust.common.core.config.ConfigObserver
import com.fenlelia.trust.common.core.config.TrustAuthenticatedUser
import com.fenlelia.trust.common.core.config.TrustUnauthenticatedUser
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.isLoggedIn
import session.credentials.SessionState
import tokenstorage.TokenStore
import trust.network.TrustApi
import util.concatStrings

class TrustAuthCallbackImpl(
    private val sessionStatusProvider: SessionState,
    private val trustService: TrustApi,
    private val trustStorage: TokenStore,
    private val coroutineContextProvider: DispatcherProvider
) : ConfigObserver, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope

    override fun notifyChanged(
        authStatus: (ConfigBase) -> Unit,
        failure: (Throwable) -> Unit,
        forceRefresh: Boolean
    ) {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        if (sessionStatus.isLoggedIn.not()) {
            authStatus(TrustUnauthenticatedUser)
            return
        }
        val trustStorageSuffix = "TRUST_TOKEN"
        // The cast relies on the isLoggedIn check above; this userId feeds both the SDRN and the
        // storage key.
        val userId = (sessionStatus as session.SessionState.LoggedIn).userId

        val subitoUserSdrn = SchemaObjectWithoutType.buildSdrnId(
            "subito",
            "user",
            userId
        )

        val storageKey = concatStrings(sessionStatus.userId, trustStorageSuffix)
        val storageToken = trustStorage.getValue(storageKey)

        if (storageToken != null && forceRefresh.not()) {
            authStatus(TrustAuthenticatedUser(subitoUserSdrn, storageToken))
        } else {
            launch {
                // On failure nothing is stored and only failure is called; on success the token is
                // cached before authStatus, so later calls without forceRefresh reuse it.
                trustService.createToken().mapLeftToThrowable().fold(
                    { failure(it) },
                    {
                        trustStorage.putValue(storageKey, it.token)
                        authStatus(TrustAuthenticatedUser(subitoUserSdrn, it.token))
                    }
                )
            }
        }
    }
}
