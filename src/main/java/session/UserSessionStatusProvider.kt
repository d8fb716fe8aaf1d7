package session

/**
 * Whether a user is signed in on this device, and the session's token.
 */
interface UserSessionStatusProvider {
    fun isLoggedIn(): Boolean

    fun getToken(): String
}
