/*
 * Backs the seller offer cancel screen: it keeps view state and side effects in an MviModelImpl
 * holder and forwards lifecycle calls to it, while IntegrationState members are delegated to the
 * injected integration scope. Every tracking event reads message, buttonLabel and kind from that
 * scope; a page view is sent on onCreate and a cancel click through trackCancelClick. Intents are
 * handled by an IntentObserver built over this model, and any running job is cancelled when the
 * ViewModel is cleared.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue as OneShotEvent
import app.integration.IntegrationState
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import app.transactions.mapping.tagTransactionType
import kotlinx.coroutines.Job
import resources.ResourcesProvider
import transactions.TransactionRemoteService

internal class SelmeRexCancelModelImpl(
    private val integrationScope: IntegrationState,
    internal val offerRepository: TransactionRemoteService,
    internal val resourcesProvider: ResourcesProvider,
    private val tracker: Tracker2,
) : ViewModel(),
    SelmeRexCancelModel,
    MviViewModel<SelmeRexCancelViewState, SelmeRexCancelEffect, SelmeRexCancelViewIntent>,
    IntegrationState by integrationScope {

    /**
     * Starts from SelmeRexCancelViewState(false), the same default the fragment renders before the
     * first emission.
     */
    private val stateHolder =
        MviModelImpl<SelmeRexCancelViewState, SelmeRexCancelEffect, SelmeRexCancelViewIntent>(
            SelmeRexCancelViewState(false),
            false,
        )

    internal var job: Job? = null

    override val viewStateSource: ObservableLiveData<SelmeRexCancelViewState>
        get() = stateHolder.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotEvent<SelmeRexCancelEffect>>
        get() = stateHolder.sideEffectLiveData

    override fun onStart() {
        stateHolder.onStart()
    }

    override fun onStop() {
        stateHolder.onStop()
    }

    override fun onResume() {
        stateHolder.onResume()
    }

    override fun onPause() {
        stateHolder.onPause()
    }

    fun currentViewState(): SelmeRexCancelViewState = stateHolder.viewState

    fun sendSideEffect(sideEffect: SelmeRexCancelEffect) {
        stateHolder.emitSideEffect(sideEffect)
    }

    fun updateViewState(viewState: SelmeRexCancelViewState) {
        stateHolder.setViewState(viewState)
    }

    override fun onCreate() = trackPageView()

    fun trackPageView() {
        val event = SelmeRexCancelEvent.PageView(
            itemId = integrationScope.message,
            userId = integrationScope.buttonLabel,
        )
        // Tags the event with the scope's transaction kind before it is tracked.
        event.tagTransactionType(integrationScope.kind)
        tracker.track(event)
    }

    internal fun trackCancelClick() {
        val event = SelmeRexCancelEvent.CancelCtaClick(
            itemId = integrationScope.message,
            userId = integrationScope.buttonLabel,
        )
        event.tagTransactionType(integrationScope.kind)
        tracker.track(event)
    }

    /**
     * Created at construction, so the observer already holds this model when the binder attaches
     * it.
     */
    override val viewIntentObserver: Observer<OneShotEvent<SelmeRexCancelViewIntent>> =
        IntentObserver(this)

    override fun onCleared() {
        super.onCleared()
        // Cancels any work still running once the ViewModel is cleared, and the field is nulled so
        // the cleared model no longer holds the job.
        job?.cancel()
        job = null
    }
}
