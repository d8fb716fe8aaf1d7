/*
 * Handles the seller offer onboarding screen's view intents and lifecycle calls. Intents arrive as
 * one-shot values, are consumed once and dispatched by type, and results leave as side effects
 * through an MVI store that starts from the fixed initial state. A button click launches work in
 * viewModelScope, and at most one such job is kept, while a toolbar click emits Close at once. On
 * create the model tracks a View event filled from the delegated integration state. The other
 * lifecycle calls go to the store, except onDestroy, which cancels the pending job.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.shared.events.schema.EventType
import app.event.OneShotValue
import app.integration.IntegrationState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.transactions.mapping.tagTransactionType
import app.tracking.event.Tracker2

class SellerOfferOnboardingModelImpl(
    private val integrationScope: IntegrationState,
    private val tracker: Tracker2
) : ViewModel(), SellerOfferOnboardingModel, IntegrationState by integrationScope {

    private val store = MviModelImpl<SellerOfferOnboardingViewState, SellerOfferOnboardingEffect, SellerOfferOnboardingViewIntent>(
        SellerOfferOnboardingViewState.instance,
        false
    )
    override val viewIntentObserver = Observer<OneShotValue<SellerOfferOnboardingViewIntent>> { onViewIntent(it) }
    private var pendingJob: Job? = null

    override val viewStateSource get() = store.viewStateSource
    override val sideEffectLiveData get() = store.sideEffectLiveData

    private fun onViewIntent(oneShot: OneShotValue<SellerOfferOnboardingViewIntent>) {
        // Returns when the value was already consumed, so each intent is acted on only once.
        val viewIntent = oneShot.consume() ?: return
        when (viewIntent) {
            SellerOfferOnboardingViewIntent.OnButtonClick -> {
                // Cancels the coroutine from an earlier click, so quick repeated clicks leave only
                // the newest one running.
                pendingJob?.cancel()
                pendingJob = viewModelScope.launch { onButtonClickCoroutine() }
            }

            SellerOfferOnboardingViewIntent.OnToolbarButtonClick -> {
                emitSideEffect(SellerOfferOnboardingEffect.Close.instance)
            }
        }
    }

    internal fun trackEvent(type: EventType) {
        val event = OnboardingEvent.OnboardingPulseEvent(
            type = type,
            itemId = integrationScope.message,
            userId = integrationScope.buttonLabel
        )
        // Tags the event with the integration state's kind before it is sent to the tracker.
        event.tagTransactionType(integrationScope.kind)
        tracker.track(event = event)
    }

    fun emitSideEffect(sideEffect: SellerOfferOnboardingEffect) {
        store.emitSideEffect(sideEffect)
    }

    override fun onStop() = store.onStop()
    override fun onCreate() = trackEvent(type = EventType.View)
    override fun onResume() = store.onResume()
    override fun onPause() = store.onPause()
    override fun onDestroy() {
        // Cancels the job and clears the reference, so a later click starts from no pending job.
        pendingJob?.let { it.cancel() }
        pendingJob = null
    }
}
