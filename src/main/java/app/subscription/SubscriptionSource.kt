package app.subscription

import app.core.Either

interface SubscriptionSource {
    /**
     * The user's active subscriptions, or the error of the fetch.
     */
    suspend fun getActiveUserSubscriptions(userId: String): Either<ErrorType, List<Subscription>>
}
