/*
 * Holds the negative page's model. It takes its state and side-effect handling from an
 * MviModelImpl that starts in the Initial state, and it maps both button intents to a single
 * Default side effect, which the fragment's observer turns into finishing the activity.
 */
package it.subito.transactions.impl.actions.close.negativetyp

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.mvi.MviViewModel
import app.mvi.MviModelImpl
import ui.observers.TorveToNegativeTYPModel
import ui.observers.TorveToNegativeTYPState

class TorveToNegativeTYPModelImpl(
    private val mviModel: MviModelImpl<TorveToNegativeTYPState, NegativeType, TorveToNegativeTYPViewIntent> =
        MviModelImpl(initialState = TorveToNegativeTYPState.Initial, debugEnabled = false),
) :
    ViewModel(),
    TorveToNegativeTYPModel,
    MviViewModel<TorveToNegativeTYPState, NegativeType, TorveToNegativeTYPViewIntent> by mviModel {

    // Both buttons close the page.
    override val viewIntentObserver: Observer<OneShotValue<TorveToNegativeTYPViewIntent>> =
        Observer { oneShot ->
            when (oneShot.consume()) {
                TorveToNegativeTYPViewIntent.OnButtonClick,
                TorveToNegativeTYPViewIntent.OnToolbarButtonClick -> postSideEffect(NegativeType.Default.instance)
                // A null from consume() posts nothing.
                null -> Unit
            }
        }

    /**
     * The parameter is narrowed to Default, so only that side effect can be posted here.
     */
    fun postSideEffect(sideEffect: NegativeType.Default)
        = mviModel.emitSideEffect(sideEffect)
}
