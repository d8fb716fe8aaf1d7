/*
 * Fetches a user's subscriptions with a given status from the subscription API, running the call
 * on the provider's I/O dispatcher.
 */
package it.subito.subscription.impl

import app.core.Either
import network.NetworkError
import subscription.networking.SubscriptionApi
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import subscription.SubscriptionStatus
import subscription.UserSubscriptionList

class SubscriptionsDataSourceImpl(
    private val service: SubscriptionApi,
    private val contextProvider: DispatcherProvider,
) : SubscriptionDataSource {

    override suspend fun getSubscriptions(
        userId: String,
        status: SubscriptionStatus
    ): Either<NetworkError, UserSubscriptionList> = withContext(
        contextProvider.ioDispatcher) {
        // The API's Either is passed back unchanged, so network errors are not mapped at this
        // layer.
        service.getSubscriptions(userId, status)
    }
}
