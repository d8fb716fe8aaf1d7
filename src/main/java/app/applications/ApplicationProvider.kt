package app.applications

import app.integration.IntegrationState
import app.tracking.event.Tracker2
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.impl.actions.sellershowpurchase.steptwo.SellerKYCStepTwoModelImpl
import javax.inject.Provider
import resources.ResourcesProvider
import transactions.TransactionAddressService

/**
 * The model factory that the seller's KYC step two injector (`SellerKYCStepTwoInjector`) names: the step's model over
 * the addresses service, the buyer's address and the flow of the page, the app's strings and the tracker.
 */
internal class ApplicationProvider(
    private val addressServiceProvider: Provider<*>,
    private val buyerAddressProvider: Provider<*>,
    private val integrationScopeProvider: Provider<*>,
    private val resourcesProvider: Provider<*>,
    private val trackerProvider: Provider<*>
) : Provider<SellerKYCStepTwoModelImpl> {

    override fun get(): SellerKYCStepTwoModelImpl = SellerKYCStepTwoModelImpl(
        addressServiceProvider.get() as TransactionAddressService,
        buyerAddressProvider.get() as UserAddress,
        integrationScopeProvider.get() as IntegrationState,
        resourcesProvider.get() as ResourcesProvider,
        trackerProvider.get() as Tracker2
    )
}
