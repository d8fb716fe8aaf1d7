package it.subito.transactions.impl.actions.selleroffer.offer

import app.tracking.event.Tracker2
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase
import javax.inject.Provider
import resources.ResourcesProvider
import transactions.TransactionRemoteService
import transactions.toggles.TransactionsPurchasePriceRangeToggle

/**
 * The model factory that the seller's offer page's injector (`SellerOfferFragmentInjector`) names: the page's model
 * over its flow (the integration scope of the TrxActivity that hosts the page), the dispatchers, the app's strings,
 * the transaction's use case, the price range toggle, the transactions' actions and the tracker, in the order that
 * the model takes them.
 */
internal class SellerOfferModelProvider(
    private val fragmentProvider: Provider<*>,
    private val dispatcherProvider: Provider<*>,
    private val resourcesProvider: Provider<*>,
    private val transactionUseCaseProvider: Provider<*>,
    private val priceRangeToggleProvider: Provider<*>,
    private val transactionActionsProvider: Provider<*>,
    private val trackerProvider: Provider<*>
) : Provider<SellerOfferModelImpl> {

    override fun get(): SellerOfferModelImpl = SellerOfferModelImpl(
        ((fragmentProvider.get() as SellerOfferFragment).requireActivity() as TrxActivity).integrationScope,
        dispatcherProvider.get() as DispatcherProvider,
        resourcesProvider.get() as ResourcesProvider,
        transactionUseCaseProvider.get() as GetTransactionUseCase,
        priceRangeToggleProvider.get() as TransactionsPurchasePriceRangeToggle,
        transactionActionsProvider.get() as TransactionRemoteService,
        trackerProvider.get() as Tracker2
    )
}
