package it.subito.transactions.impl.actions.sellershowpurchase

import android.content.Context
import app.core.Either
import app.integration.IntegrationState
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The seller's recap of the buyer's purchase request: it loads the transaction's prices, offers to accept or refuse,
 * and once the seller accepts, shows the terms and accepts the purchase on confirm. Refusing goes on to the refusal
 * page ([openRefusal]); the accepted purchase and back close the flow ([close]).
 */
class SelmeRexRecapPresenter internal constructor(
    private val view: SelmeRexRecapView,
    private val contextProvider: DispatcherProvider,
    private val prices: PaymentRepositoryImpl,
    private val offerRepository: MappingPaymentRepository,
    private val customTabs: CustomTabsLauncher,
    private val context: () -> Context,
    private val openRefusal: () -> Unit,
    private val close: () -> Unit,
    private val flow: IntegrationState,
) : CoroutineScope {

    private val job = Job()

    override val coroutineContext get() = contextProvider.mainDispatcher + job

    private var state = SelmeRexRecapContract.State()

    fun getState() = state

    fun start() {
        view.setErrorVisible(false)
        view.setBodyVisible(false)
        view.setLoadingVisible(true)
        launch {
            // The repository's activateTransferMethod reads the transaction's prices.
            when (val result = prices.activateTransferMethod(flow.kind, flow.name)) {
                is Either.Right -> restoreState(SelmeRexRecapContract.State(result.value, result.value.item.amount))
                is Either.Left -> {
                    view.setLoadingVisible(false)
                    view.setErrorVisible(true)
                }
            }
        }
    }

    fun restoreState(state: SelmeRexRecapContract.State) {
        val prices = state.prices ?: return start()
        this.state = state
        view.setLoadingVisible(false)
        view.showTransactionAction(flow.kind, flow.integrationAction, prices, null)
        view.setBodyVisible(true)
        view.showRefuseState()
    }

    fun stop() = job.cancel()

    fun tipIconClicked() = openHelp()

    fun onTermsLinkClicked() = openHelp()

    fun onAcceptClicked() = view.showConfirmState()

    fun onRefuseClicked() = openRefusal()

    fun onBackClicked() = close()

    fun onActionClicked() = start()

    /** The seller confirms the sale: the gateway accepts the purchase (its reportIssue) and the flow closes. */
    fun onConfirmClicked() {
        view.setLoadingVisible(true)
        launch {
            when (offerRepository.reportIssue(flow.kind, flow.name)) {
                is Either.Right -> close()
                is Either.Left -> {
                    view.setLoadingVisible(false)
                    view.showSnackbar(R.string.generic_generic_error_title)
                }
            }
        }
    }

    private fun openHelp() {
        customTabs.launch(context(), SELLER_HELP_URL)
    }

    private companion object {
        const val SELLER_HELP_URL = "https://help.marketplace.example/hc/it/articles/360018231878-Vendi-a-distanza-con-Marketplace"
    }
}
