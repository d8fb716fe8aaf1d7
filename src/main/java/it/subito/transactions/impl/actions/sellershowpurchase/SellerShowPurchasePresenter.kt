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
import mapping.runWhenStarted
import app.tracking.event.Tracker2

class SellerShowPurchasePresenter(
    private val view: SelmeRexRefusalView,
    private val contextProvider: DispatcherProvider,
    private val offerRepository: MappingPaymentRepository,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState
) : SelmeRexRefusalObserver, IntegrationState by integrationScope,
    CoroutineScope, DefaultLifecycleObserver {

    private val coroutineScope: CompletableJob = Job()

    fun openPurchaseDetails() {
        view.runWhenStarted { openPurchaseDetails() }
    }

    fun openPurchaseList() {
        view.runWhenStarted { openPurchaseList() }
    }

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
        val itemClickListener = SellerShowPurchaseEvent.ItemClickListener(integrationScope.buttonLabel, integrationScope.message)
        // Tagging has to happen before track so that the sent event already carries the
        // transaction kind.
        itemClickListener.tagTransactionType(integrationScope.kind)
        tracker.track(itemClickListener)
    }
}
