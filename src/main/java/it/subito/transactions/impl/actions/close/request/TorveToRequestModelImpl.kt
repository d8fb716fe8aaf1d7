/*
 * Handles the close-dispute request screen. It receives the fragment's view intents as one-shot
 * values, keeps the selected answer and the error flag in an MviModelImpl store, and emits
 * side-effect states that the fragment turns into navigation. Pressing the button with answer 0
 * calls the payment service on the main dispatcher. Success clears the error and emits Completed,
 * and failure sets isError. Answer 1 emits Submitting at once. Lifecycle calls and screen tracking
 * go to the store and the tracker.
 */
package it.subito.transactions.impl.actions.close.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.dispute.DisputeAutocloseFormEvent
import app.event.OneShotValue
import app.integration.IntegrationState
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import app.livedata.ObservableLiveData
import app.transactions.mapping.tagTransactionType
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import transactions.PaymentService

/**
 * IntegrationState is delegated to integrationScope, so members such as `kind` and `name` used
 * below come from it.
 */
internal class TorveToRequestModelImpl(
    private val integrationScope: IntegrationState,
    private val tracker: Tracker2,
    private val contextProvider: DispatcherProvider,
    private val transactionRepository: PaymentService
) : ViewModel(),
    TorveToRequestContract,
    IntegrationState by integrationScope,
    MviViewModel<TorveToRequestViewState, TorveToRequestState, TorveToRequestViewIntent> {
    private val effectObserver: Observer<OneShotValue<TorveToRequestViewIntent>> =
        Observer { oneShot ->
            when (oneShot.consume()) {
                TorveToRequestViewIntent.OnButtonClick -> {
                    // The selection is read from the current state when the click arrives, so it
                    // reflects the last answer tapped; while it is still null the else branch
                    // ignores the click.
                    val selectedIndex = viewState.selectedIndex
                    when (selectedIndex) {
                        // Positive answer: the dispute request is cancelled
                        0 -> performCancelDisputeRequest(this)
                        // Negative answer
                        1 -> {
                            sendSideEffect(TorveToRequestState.Submitting.instance)
                        }

                        else -> {}
                    }
                }

                TorveToRequestViewIntent.OnNegativeAnswerClick -> {
                    updateViewState(viewState.copy(selectedIndex = 1))
                }

                TorveToRequestViewIntent.OnPositiveAnswerClick -> {
                    updateViewState(viewState.copy(selectedIndex = 0))
                }

                TorveToRequestViewIntent.OnToolbarButtonClick -> {
                    // Leaving toward the thread is signalled as the Idle side effect, which the
                    // fragment's observer handles by finishing the activity.
                    navigateToMessageThread()
                }

                null -> {}
            }
        }

    private val store =
        MviModelImpl<TorveToRequestViewState, TorveToRequestState, TorveToRequestViewIntent>(
            initialState = TorveToRequestViewState(),
            debugEnabled = false
        )

    override fun trackScreenView() {
        // The event takes its data from the integration state, and its transaction type is tagged
        // from `kind` before it is tracked.
        val event = DisputeAutocloseFormEvent(integrationScope.subtitle, integrationScope.message)
        event.tagTransactionType(integrationScope.kind)
        tracker.track(event)
    }

    override val viewStateSource: ObservableLiveData<TorveToRequestViewState>
        get() = store.viewStateSource

    override val viewIntentObserver: Observer<OneShotValue<TorveToRequestViewIntent>>
        get() = effectObserver

    override val sideEffectLiveData: MutableLiveData<OneShotValue<TorveToRequestState>>
        get() = store.sideEffectLiveData

    val viewState: TorveToRequestViewState
        get() = store.viewState

    override fun onCreate() {
        store.onCreate()
    }

    override fun onStart() {
        store.onStart()
    }

    override fun onStop() {
        store.onStop()
    }

    override fun onDestroy() {
        store.onDestroy()
    }

    private fun performCancelDisputeRequest(impl: TorveToRequestModelImpl) {
        // The coroutine lives in viewModelScope, so it is cancelled if the model is cleared before
        // the call returns.
        impl.viewModelScope.launch(impl.contextProvider.mainDispatcher) {
            val result = impl.transactionRepository.getOrder(kind, name)
            when (result) {
                is Either.Right -> {
                    // The error flag is cleared before Completed is emitted, so a retry after a
                    // failure leaves no stale error behind.
                    impl.updateViewState(impl.viewState.copy(isError = false))
                    impl.sendSideEffect(TorveToRequestState.Completed.instance)
                }

                is Either.Left -> {
                    // On failure the selection is kept and no side effect is sent, so the user
                    // stays on the screen and can press the button again.
                    impl.updateViewState(impl.viewState.copy(isError = true))
                }
            }
        }
    }

    fun sendSideEffect(sideEffect: TorveToRequestState) {
        store.emitSideEffect(sideEffect)
    }

    fun updateViewState(viewState: TorveToRequestViewState) {
        store.setViewState(viewState)
    }

    private fun navigateToMessageThread() {
        sendSideEffect(TorveToRequestState.Idle.instance)
    }
}
