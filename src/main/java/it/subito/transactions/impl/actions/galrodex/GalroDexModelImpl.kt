/*
 * View model for the GalroDex screen that keeps an MviModelImpl store seeded with the request id.
 * It forwards lifecycle calls to the store and exposes the store's view state and side-effect
 * LiveData. Intents arrive through viewIntentObserver and become side effects: the main button
 * asks to close and the toolbar button asks to go back. trackRequestError sends a tracking event
 * built from the request id and tagged with the transaction type.
 */
package it.subito.transactions.impl.actions.galrodex

import app.transactions.mapping.tagTransactionType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.events2.GalroDexViewEvent
import app.integration.IntegrationState
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import ui.GalroDexModel
import ui.GalroDexViewState

internal class GalroDexModelImpl(
    private val requestId: String?,
    private val tracker: Tracker2,
    private val integrationScope: IntegrationState,
) : ViewModel(),
    GalroDexModel,
    IntegrationState by integrationScope,
    MviViewModel<GalroDexViewState, GalroDexEffect, GalroDexViewIntent> {

    private val store =
        MviModelImpl<GalroDexViewState, GalroDexEffect, GalroDexViewIntent>(
            initialState = GalroDexViewState(requestId),
            debugEnabled = false
        )

    /**
     * consume yields null once the value has been taken, so a value delivered again, for example
     * to a re-attached observer, triggers nothing.
     */
    private val intentHandler = Observer<OneShotValue<GalroDexViewIntent>> { oneShot ->
        when (oneShot.consume()) {
            // SideEffectObserver handles Close by finishing the host activity.
            GalroDexViewIntent.OnButtonClick -> postSideEffect(GalroDexEffect.Close.instance)
            // SideEffectObserver handles NavigateBack by popping the navigation back stack.
            GalroDexViewIntent.OnToolbarButtonClick -> postSideEffect(GalroDexEffect.NavigateBack.instance)
            null -> Unit
        }
    }

    override val viewStateSource: ObservableLiveData<GalroDexViewState> get() = store.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<GalroDexEffect>> get() = store.sideEffectLiveData

    /**
     * These forwarded calls keep the store in step with the view lifecycle.
     */
    override fun onStart() = store.onStart()

    override fun onResume() = store.onResume()

    override fun onPause() = store.onPause()

    override fun onStop() = store.onStop()

    /**
     * Effects go through the store's one-shot channel, so each is handled once.
     */
    fun postSideEffect(sideEffect: GalroDexEffect) {
        store.emitSideEffect(sideEffect)
    }

    override val viewIntentObserver: Observer<OneShotValue<GalroDexViewIntent>> get() = intentHandler

    override fun trackRequestError() {
        tracker.track(
            GalroDexViewEvent(subtitle, message, requestId)
                .apply { this.tagTransactionType(kind) }
        )
    }
}
