package app.subscription

interface SubscriptionSource {
    /**
     * A null result differs from Unit, so callers must check for it.
     */
    suspend fun fetch(userId: String): Unit?
}
