package tokenstorage

/**
 * Keeps tokens by key (the trust token per user, see TrustAuthCallbackImpl).
 */
interface TokenStore {
    /** The token stored under [key], null when there is none. */
    fun getValue(key: String): String?

    fun putValue(key: String, token: String)
}
