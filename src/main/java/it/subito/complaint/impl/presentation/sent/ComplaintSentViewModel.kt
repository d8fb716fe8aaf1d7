/*
 * Holds the state for the complaint-sent screen. It finds the ad's vertical once at construction
 * and exposes it to the UI through the mapper. Its only intent produces a close effect.
 */
package it.subito.complaint.impl.presentation.sent

import app.complaint.sent.ComplaintSentBusinessLogicState
import app.complaint.sent.ComplaintSentUIState
import it.subito.complaint.impl.models.ComplaintAd
import it.subito.mviarchitecture.api.MVIMapper
import it.subito.mviarchitecture.api.MVIModel
import it.subito.thread.api.DispatcherProvider
import app.vertical.VerticalFinder

class ComplaintSentViewModel(
    private val contextProvider: DispatcherProvider,
    verticalInteractor: VerticalFinder,
    complaintAd: ComplaintAd
) : MVIModel<ComplaintSentBusinessLogicState, ComplaintSentUIState, ComplaintSentViewIntent, ComplaintSentEffect>(
    ComplaintSentBusinessLogicState(),
    MVIMapper<ComplaintSentBusinessLogicState, ComplaintSentUIState> { state -> ComplaintSentUIState(state.vertical) },
    contextProvider
) {

    init {
        // The vertical is looked up synchronously from the ad's category id. It replaces the
        // default business state before any UI collects it.
        val vertical = verticalInteractor.findVertical(complaintAd.categoryId)
        setState(ComplaintSentBusinessLogicState(vertical))
    }

    override fun processIntent(intent: ComplaintSentViewIntent) {
        when (intent) {
            // The Close effect is what the screen's sideEffectBlock reacts to by calling onClose.
            ComplaintSentViewIntent.OnCloseClick -> emitEffect(ComplaintSentEffect.Close.instance)
        }
    }

}
