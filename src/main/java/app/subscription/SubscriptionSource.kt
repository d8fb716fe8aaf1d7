package app.subscription

import app.core.Either

interface SubscriptionSource {
    /**
     * The user's active subscriptions, or why they could not be fetched.
     */
    suspend fun getActiveUserSubscriptions(userId: String): Either<ErrorType, List<Subscription>>
}
