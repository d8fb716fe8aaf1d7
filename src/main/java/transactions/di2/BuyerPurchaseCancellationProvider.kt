/*
 * Supplies one of two dependencies, chosen by providerId, and reads its three injected providers
 * differently in each branch. Id 0 builds a DeletionApi from a service factory, an environment and
 * an authenticator. Any other id builds a BuyerPurchaseCancellationModelImpl from a transaction
 * service, a tracker and an integration state.
 */
package transactions.di2

import activityprovider.ActivityProvider
import deletion.networking.DeletionApi
import app.integration.IntegrationState
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationModelImpl
import okhttp3.Authenticator
import app.preconditions.Preconditions2
import app.address.Provider2
import errors2.Environment2
import errors2.ServiceFactory
import app.tracking.event.Tracker2
import transactions.TransactionRemoteService

class BuyerPurchaseCancellationProvider(
    private val upstreamProvider: javax.inject.Provider<*>,
    private val environmentProvider: javax.inject.Provider<*>,
    private val authenticatorProvider: javax.inject.Provider<*>,
    val providerId: Int
) : Provider2<Any> {

    // The id picks which dependency this provider builds from its three sources.
    override fun get(): Any {
        return when (providerId) {
            0 -> {
                // Each get() result is cast with as, so a provider that supplies another type
                // throws ClassCastException here.
                val factory = upstreamProvider.get() as ServiceFactory
                val env = environmentProvider.get() as Environment2
                val authenticator = authenticatorProvider.get() as Authenticator
                // The DeletionApi is created against the environment's base URL with the
                // authenticator attached.
                val deletionApi = factory.createService(
                    DeletionApi::class.java,
                    env.baseUrl(),
                    authenticator,
                )
                Preconditions2.checkNotNull(deletionApi)
                deletionApi
            }

            else -> {
                val transactionRemoteService =
                    upstreamProvider.get() as TransactionRemoteService
                val transactionTracker = environmentProvider.get() as Tracker2
                // Here the authenticator slot is itself cast to ActivityProvider before its get()
                // result is cast to IntegrationState.
                val integrationState = (authenticatorProvider as ActivityProvider).get() as IntegrationState
                BuyerPurchaseCancellationModelImpl(transactionRemoteService, transactionTracker, integrationState)
            }
        }
    }

}
