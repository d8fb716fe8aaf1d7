/*
 * Turns the onboarding screen's view intents into one-shot navigation side effects and keeps no
 * state beyond the Initial view state in its MviModelImpl store. Lifecycle callbacks and both live
 * data sources are forwarded to the store. The IntegrationState it receives is delegated through
 * for its interface and also read to choose which flow the main button opens.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.integration.IntegrationState
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import it.subito.transactions.api.IntegrationAction
import observers3.ConsistentBuyerOnboardingModel
import observers3.ConsistentBuyerOnboardingViewState

class ConsistentBuyerOnboardingModelImpl(
    private val integrationScope: IntegrationState
) : ViewModel(), ConsistentBuyerOnboardingModel,
    MviViewModel<ConsistentBuyerOnboardingViewState, ConsistentBuyerAction, ConsistentBuyerOnboardingViewIntent>,
    IntegrationState by integrationScope {

    /**
     * Starts at ConsistentBuyerOnboardingViewState.Initial, and no intent handled here changes the
     * state, since only side effects are emitted.
     */
    private val store =
        MviModelImpl<ConsistentBuyerOnboardingViewState, ConsistentBuyerAction, ConsistentBuyerOnboardingViewIntent>(
            initialState = ConsistentBuyerOnboardingViewState.Initial,
            false
        )

    override val viewStateSource: ObservableLiveData<ConsistentBuyerOnboardingViewState>
        get() = store.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<ConsistentBuyerAction>>
        get() = store.sideEffectLiveData

    override fun onStart() {
        store.onStart()
    }

    override fun onResume() {
        store.onResume()
    }

    override fun onPause() {
        store.onPause()
    }

    override fun onStop() {
        store.onStop()
    }

    override fun onDestroy() {
        store.onDestroy()
    }

    private fun emitSideEffect(sideEffect: ConsistentBuyerAction) {
        store.emitSideEffect(sideEffect)
    }

    override val viewIntentObserver: Observer<OneShotValue<ConsistentBuyerOnboardingViewIntent>> =
        Observer { oneShot ->
            val intent = oneShot.consume() ?: return@Observer
            when (intent) {
                ConsistentBuyerOnboardingViewIntent.OnButtonClick -> {
                    // Only BUYER_PAYMENT_FINALIZE leads to the payment flow, and every other value
                    // of integrationAction leads to the unguided purchase flow.
                    when (integrationScope.integrationAction) {
                        IntegrationAction.BUYER_PAYMENT_FINALIZE -> {
                            emitSideEffect(ConsistentBuyerAction.OpenPaymentFlowAction.INSTANCE)
                        }

                        else -> {
                            emitSideEffect(ConsistentBuyerAction.OpenUnguidedFlowAction.INSTANCE)
                        }
                    }
                }

                ConsistentBuyerOnboardingViewIntent.OnCloseClick -> {
                    // The side-effect observer handles CloseAction by finishing the whole
                    // activity.
                    emitSideEffect(ConsistentBuyerAction.CloseAction.INSTANCE)
                }
            }
        }
}
