/*
 * Holds the positive page's model. It takes its state and side-effect handling from an
 * MviModelImpl that starts in the Initial state, and it maps both button intents to a single
 * Default side effect, which the fragment's observer turns into finishing the activity. It also
 * builds and sends a screen-view tracking event from the values held by the injected
 * IntegrationState.
 */
package it.subito.transactions.impl.actions.close.positivetyp

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.integration.IntegrationState
import app.mvi.MviViewModel
import app.mvi.MviModelImpl
import observers2.TorveToPositiveTYPModel
import observers2.TorveToPositiveTYPState
import app.transactions.mapping.tagTransactionType
import app.tracking.event.Tracker2
import app.dispute.DisputeAutocloseSuccessEvent

/**
 * Because of the delegation clause, the model itself also exposes the IntegrationState members,
 * answered by integrationScope.
 */
class TorveToPositiveTYPModelImpl(
    private val integrationScope: IntegrationState,
    private val tracker: Tracker2,
    private val mviModel: MviModelImpl<TorveToPositiveTYPState, PositiveType, TorveToPositiveTYPViewIntent> =
        MviModelImpl(initialState = TorveToPositiveTYPState.Initial, debugEnabled = false),
) :
    ViewModel(),
    TorveToPositiveTYPModel,
    IntegrationState by integrationScope,
    MviViewModel<TorveToPositiveTYPState, PositiveType, TorveToPositiveTYPViewIntent> by mviModel {

    // Both buttons close the page.
    override val viewIntentObserver: Observer<OneShotValue<TorveToPositiveTYPViewIntent>> =
        Observer { oneShot ->
            when (oneShot.consume()) {
                TorveToPositiveTYPViewIntent.OnButtonClick,
                TorveToPositiveTYPViewIntent.OnToolbarButtonClick -> postSideEffect(PositiveType.Default.instance)
                // A null from consume() posts nothing.
                null -> Unit
            }
        }

    /**
     * The parameter is narrowed to Default, so only that side effect can be posted here.
     */
    fun postSideEffect(sideEffect: PositiveType.Default)
        = mviModel.emitSideEffect(sideEffect)

    /**
     * The fragment calls this only when there is no saved state. The event takes subtitle as the
     * other user's id and message as the item id, and kind is then applied to tag the transaction
     * type before the event is sent.
     */
    override fun trackScreenView() {
        val event = DisputeAutocloseSuccessEvent(
            otherUserId = integrationScope.subtitle,
            itemId = integrationScope.message,
        ).also { it.tagTransactionType(integrationScope.kind) }
        tracker.track(event)
    }
}
