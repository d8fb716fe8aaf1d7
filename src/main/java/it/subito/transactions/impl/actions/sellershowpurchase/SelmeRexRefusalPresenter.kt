/*
 * Presenter for the refusal screen: on start it sends one tracking event carrying the sender, item
 * and transaction type, and it lets the view navigate only while that view is at least STARTED.
 * Its coroutine scope runs on the IO dispatcher under a SupervisorJob that stop cancels.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import it.subito.thread.api.DispatcherProvider as ContextProvider
import it.subito.thread.impl.ContextProviderImpl
import it.subito.transactions.impl.common.usecase.RefuseOfferUseCase
import it.subito.transactions.impl.common.usecase.RefuseOfferUseCaseImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import tracking.AdvCarouselTracker
import transaction.TransactionType
import transactiontracking.addTransactionType

class SelmeRexRefusalPresenter(
    view: SelmeRexRefusalFragment,
    contextProvider: ContextProviderImpl,
    refuseOfferUseCase: RefuseOfferUseCaseImpl,
    private val transactionType: TransactionType,
    private val transactionId: String,
    private val senderId: String,
    private val itemId: String,
    private val tracker: AdvCarouselTracker,
) : RefusalPresenterContract, CoroutineScope, DefaultLifecycleObserver {

    /**
     * The concrete fragment and implementation classes accepted by the constructor are stored as
     * their interface types.
     */
    private val view: SelmeRexRefusalView = view
    private val contextProvider: ContextProvider = contextProvider
    private val refuseOfferUseCase: RefuseOfferUseCase = refuseOfferUseCase
    /**
     * Under a SupervisorJob, a failing child coroutine does not cancel its siblings; once stop
     * cancels the job, any coroutine launched later in this scope is cancelled immediately.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.ioDispatcher + job

    override fun start() {
        val params = AutocompleteView.Params(senderId, itemId)
        // The transaction type is added to the params before tracking, so the tracked event
        // includes it.
        addTransactionType(params, transactionType)
        tracker.track(params)
    }

    override fun stop() {
        job.cancel()
    }

    override fun navigateBack() {
        // In CREATED or DESTROYED states the call is dropped without any effect, which avoids
        // fragment navigation after the view has stopped.
        if (view.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            view.goBack()
        }
    }

    override fun closeView() {
        if (view.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) view.close()
    }
}
