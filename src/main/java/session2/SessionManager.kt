/*
 * Tracks whether a user is logged in, keeping the stored identifiers in SecretStore and publishing
 * state changes through a BehaviorSubject that holds a current value from construction onward. The
 * constructor seeds that subject from the stored token. handleCredentials and clearCredentials
 * write or wipe the store and optionally emit a new state, while the query methods read either the
 * subject or the store directly.
 */
package session2

import app.storage.Clearable
import app.error.WrappedException
import io.reactivex.subjects.BehaviorSubject
import it.subito.session.api.secret.Credentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import app.logging.Logs
import session.SessionData
import session.SessionState
import session.isLoggedIn
import session.credentials.CredentialsHandler
import app.session.storage.SecretStore

class SessionManager(
    private val secretStore: SecretStore,
    private val cookieCleaner: Clearable,
) : CredentialsHandler, session.credentials.SessionState, session.UserSessionStatusProvider {

    private val statusSubject: BehaviorSubject<SessionState> =
        BehaviorSubject.create()

    init {
        val token = secretStore.token
        if (token != null) {
            statusSubject.onNext(SessionState.LoggedIn(token))
        } else {
            statusSubject.onNext(SessionState.NotLoggedIn)
        }
    }

    /**
     * Stores the user id as the token and the tracking id as the email before the backup
     * credentials. If the backup write throws, the error is logged with the credential type and
     * rethrown, and no state is emitted, while token and email remain written.
     */
    override fun handleCredentials(credentials: Credentials, sessionData: SessionData, emitStatus: Boolean) {
        secretStore.token = sessionData.userId
        secretStore.email = sessionData.trackingId
        try {
            secretStore.backupCredentials = credentials
        } catch (e: Throwable) {
            val tracked = WrappedException(
                "Exception in storeSessionCredentials;\n" +
                    "Type of credential: ${credentials::class.simpleName};\n" +
                    "UserId is null: ${secretStore.token == null}",
                e,
            )
            Logs.forest.logError(tracked)
            throw e
        }
        if (emitStatus) {
            statusSubject.onNext(SessionState.LoggedIn(sessionData.userId))
        }
    }

    override fun clearCredentials(emitStatus: Boolean) {
        cookieCleaner.clear()
        secretStore.email = null
        secretStore.token = null
        secretStore.backupCredentials = null
        if (emitStatus) {
            statusSubject.onNext(SessionState.NotLoggedIn)
        }
    }

    /**
     * Returns at once because init always emits, so the subject already has a value.
     */
    override fun getSessionStatus(): SessionState = statusSubject.firstOrError().blockingGet()

    override fun getSessionToken(): String = secretStore.email.orEmpty()

    override fun isLoggedIn(): Boolean = getSessionStatus().isLoggedIn

    override fun getToken(): String = getSessionToken()

    /**
     * A logged-in state yields its userId; any other state yields an empty string.
     */
    override fun getSessionSecret(): String = getSessionStatus().let {
        if (it.isLoggedIn) (it as SessionState.LoggedIn).userId else ""
    }

    override fun isAuthenticated(): Boolean = getSessionStatus().isLoggedIn

    // True when token and email are either both stored or both missing.
    override fun isExpired(): Boolean = !((secretStore.token != null) xor (secretStore.email != null))

    override fun observeState(): Flow<SessionState> = statusSubject.asFlow()

    override fun getStateSubject(): BehaviorSubject<SessionState> = statusSubject
}
