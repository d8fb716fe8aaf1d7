/*
 * Turns the data source's list of active subscriptions into domain Subscription objects and
 * reduces any network error to a connection or generic error type. hasUserActiveSubscriptions
 * calls getActiveUserSubscriptions, so both go through the same fetch and mapping. A failed fetch
 * there reads as having no active subscriptions.
 */
package it.subito.subscription.impl

import ads2.Category2 as Category
import app.core.Either
import app.network.isNetworkFailure
import app.subscription.ErrorType
import app.subscription.Subscription
import app.subscription.SubscriptionSource
import app.subscription.SubscriptionStatus as SubscriptionState
import subscription.SubscriptionStatus

class SubscriptionsRepositoryImpl(private val subscriptionsDataSource: SubscriptionDataSource) :
    SubscriptionSource {

    override suspend fun getActiveUserSubscriptions(userId: String): Either<ErrorType, List<Subscription>> {
        // The ACTIVE status is passed through to the data source. No further filtering by status
        // happens in this class.
        val fetchResult = subscriptionsDataSource.getSubscriptions(userId, SubscriptionStatus.ACTIVE)
        return when (fetchResult) {
            is Either.Right -> {
                // Each remote subscription is copied field by field. The status string must equal
                // a SubscriptionState constant name, because valueOf throws on any other value.
                // billingType is kept only in its string form.
                Either.Right(
                    fetchResult.value.subscriptions.map { subscription ->
                        Subscription(
                            categories = subscription.product.categories.map {
                                // Each product category key is resolved through Category.fromId,
                                // which keeps the product's category order.
                                Category.fromId(it.key)
                            },
                            apCode = subscription.apCode,
                            endDate = subscription.endDate,
                            startDate = subscription.startDate,
                            userId = subscription.userId,
                            totalPrice = subscription.totalPrice,
                            isTransfer = subscription.isTransfer,
                            isUpgrade = subscription.isUpgrade,
                            activeDate = subscription.activeDate,
                            note = subscription.note,
                            subscriptionFatherId = subscription.subscriptionFatherId,
                            subscriptionId = subscription.subscriptionId,
                            tombstoneId = subscription.tombstoneId,
                            status = SubscriptionState.valueOf(subscription.status.status),
                            billingType = subscription.billingType.toString(),
                        )
                    }
                )
            }
            is Either.Left -> {
                // isNetworkFailure selects the connection error. Every other NetworkError
                // collapses into the generic one, and its details are dropped.
                Either.Left(
                    if (fetchResult.value.isNetworkFailure()) ErrorType.ConnectionErrorType.INSTANCE else ErrorType.GenericErrorType.INSTANCE
                )
            }
        }
    }

    suspend fun hasUserActiveSubscriptions(userId: String): Boolean {
        val fetchResult = getActiveUserSubscriptions(userId)
        return when (fetchResult) {
            is Either.Right -> {
                // A successful but empty list also gives false.
                !fetchResult.value.isEmpty()
            }
            is Either.Left -> {
                // Errors give false as well, so callers cannot tell a failed fetch from a user
                // with none.
                false
            }
        }
    }
}
