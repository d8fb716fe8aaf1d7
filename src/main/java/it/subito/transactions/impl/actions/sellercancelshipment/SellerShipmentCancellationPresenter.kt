/*
 * Drives the seller shipment-cancellation screen. It reads kind, name, button label and message
 * from the delegated IntegrationState and tracks a cancellation view event. It runs repository
 * calls as coroutines on the main dispatcher and reports each result to the view. All of its work
 * shares one SupervisorJob, which the view cancels when it is destroyed.
 */
package it.subito.transactions.impl.actions.sellercancelshipment

import app.core.Either
import app.transactions.mapping.runWhenStarted
import app.transactions.mapping.tagTransactionType
import app.integration.IntegrationState
import it.subito.thread.api.DispatcherProvider
import it.subito.transactions.impl.actions.shipment.TransactionCancellationViewEvent
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging.Logs
import app.tracking.event.Tracker2

internal class SellerShipmentCancellationPresenter @Inject constructor(
    private val contextProvider: DispatcherProvider,
    private val offerRepository: MappingPaymentRepository,
    private val tracker: Tracker2,
    private val view: SellerShipmentCancellationView,
    integrationScope: IntegrationState,
) : CoroutineScope,
    IntegrationState by integrationScope {

    /**
     * A SupervisorJob keeps one failing coroutine from cancelling the others; once cancelJob has
     * cancelled it, later launches start already cancelled.
     */
    private val job = SupervisorJob()

    fun cancelButtonClicked() {
        launch {
            view.showLoading()
            // Right ends in closeView; Left logs the error cause and calls showError; both run
            // through the view's runWhenStarted.
            when (val result = offerRepository.getBanks(kind, name)) {
                is Either.Right -> view.runWhenStarted { closeView() }
                is Either.Left -> {
                    Logs.forest.e("Handled exception in SellerShipmentCancellationPresenter: ${result.value.cause}")
                    view.runWhenStarted { view.showError() }
                }
            }
        }
    }

    fun trackAndClose() {
        TransactionCancellationViewEvent(
            buttonLabel,
            message
        ).apply {
            // Tags the event with the transaction kind before it is passed to the tracker.
            tagTransactionType(kind)
        }.also {
            tracker.track(it)
        }
    }

    fun navigateBack() {
        view.showError()
    }

    fun dismissView() {
        view.close()
    }

    fun exit() {
        closeView()
    }

    private fun closeView() {
        view.close()
    }

    fun cancelJob() {
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + job
}
