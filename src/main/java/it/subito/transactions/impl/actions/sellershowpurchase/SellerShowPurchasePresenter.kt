package it.subito.transactions.impl.actions.sellershowpurchase

import androidx.lifecycle.DefaultLifecycleObserver
import app.integration.IntegrationState
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import app.transactions.mapping.tagTransactionType
import app.transactions.mapping.runWhenStarted
import kotlinx.coroutines.launch
import app.tracking.event.Tracker2

class SellerShowPurchasePresenter(
    internal val view: SelmeRexRefusalView,
    private val contextProvider: DispatcherProvider,
    internal val offerRepository: MappingPaymentRepository,
    internal val tracker: Tracker2,
    private val integrationScope: IntegrationState
) : SelmeRexRefusalObserver, IntegrationState by integrationScope,
    CoroutineScope, DefaultLifecycleObserver {

    private val coroutineScope: CompletableJob = Job()

    /** Back to the purchase's details: the page before the refusal. */
    fun openPurchaseDetails() {
        view.runWhenStarted { showRefusalForm() }
    }

    /** Closes the flow, back to the purchases' list. */
    fun openPurchaseList() {
        view.runWhenStarted { close() }
    }

    // The page's buttons, as its click listeners run them: the toolbar closes, the primary button refuses, the
    // secondary one goes back.
    fun onConfirmRefusalPurchase() = openPurchaseList()

    fun onDismissRefusalPurchase() {
        launch { refuseButtonClicked() }
    }

    fun onCancelRefusalPurchase() = openPurchaseDetails()

    fun cancelScope() {
        coroutineScope.cancel(null)
    }

    /**
     * Adding coroutineScope to the main dispatcher ties every coroutine launched from this
     * presenter to it, so cancelScope reaches all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + coroutineScope

    fun start() {
        val itemClickListener = SellerShippingEvent.PurchaseRefusalViewEvent(integrationScope.buttonLabel, integrationScope.message)
        // Tagging has to happen before track so that the sent event already carries the
        // transaction kind.
        itemClickListener.tagTransactionType(integrationScope.kind)
        tracker.track(itemClickListener)
    }
}
