package transactions.di2

import activityprovider.ActivityProvider
import deletion.networking.DeletionApi
import app.providers.features.ServiceProvider
import app.integration.IntegrationState
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationModelImpl
import network.ApiConfigProvider
import okhttp3.Authenticator
import provision.Checks
import provision.DelegateProvider
import app.holders.ValueProvider
import service.Environment
import errors2.ServiceFactory
import app.tracking.event.Tracker2
import transactions.TransactionRemoteService
import app.util2.Supplier

/**
 * providerId decides both what gets built and which concrete type each of the three sources is
 * cast to.
 */
class BuyerPurchaseCancellationProvider(
    private val upstreamProvider: ValueProvider<*>,
    private val environmentProvider: Supplier<*>,
    private val authenticatorProvider: Supplier<*>,
    val providerId: Int
) : ValueProvider<Any> {

    // The id picks which dependency this provider builds from its three sources.
    override fun get(): Any {
        return when (providerId) {
            // Id 0 builds DeletionApi from a ServiceFactory, an Environment and an Authenticator.
            0 -> {
                val factory = (upstreamProvider as ApiConfigProvider).get() as ServiceFactory
                val env = environmentProvider.get() as Environment
                val authenticator = authenticatorProvider.get() as Authenticator
                val deletionApi = factory.createService(
                    DeletionApi::class.java,
                    env,
                    authenticator,
                )
                Checks.checkNotNull(deletionApi)
                deletionApi
            }

            else -> {
                // Wiring the wrong source types for an id fails here with ClassCastException when
                // get() runs, not at construction.
                val transactionRemoteService =
                    (upstreamProvider as ServiceProvider).get() as TransactionRemoteService
                val transactionTracker = (environmentProvider as DelegateProvider).get() as Tracker2
                val integrationState = (authenticatorProvider as ActivityProvider).get() as IntegrationState
                BuyerPurchaseCancellationModelImpl(transactionRemoteService, transactionTracker, integrationState)
            }
        }
    }

}
