package it.subito.complaint.impl.presentation.sent

import app.complaint.sent.ComplaintSentBusinessLogicState
import app.complaint.sent.ComplaintSentDefaults
import complaintsent.ComplaintSentViewState
import it.subito.complaint.impl.models.ComplaintAd
import it.subito.mviarchitecture.api.MVIModel
import it.subito.thread.api.DispatcherProvider
import app.vertical.VerticalFinder

class ComplaintSentViewModel(
    private val contextProvider: DispatcherProvider,
    verticalInteractor: VerticalFinder,
    complaintAd: ComplaintAd
) : MVIModel<ComplaintSentBusinessLogicState, ComplaintSentViewState, ComplaintSentViewIntent, ComplaintSentViewEffect>(
    defaultBusinessLogicState = ComplaintSentBusinessLogicState(),
    defaultViewState = ComplaintSentDefaults.default,
    contextProvider = contextProvider
) {

    /**
     * The vertical is resolved once, from the ad's category, when the model is built.
     */
    init {
        val vertical = verticalInteractor.findVertical(complaintAd.categoryId)
        setState(businessLogicState.copy(vertical = vertical))
    }

    override fun handleIntent(intent: ComplaintSentViewIntent) {
        when (intent) {
            // Closing changes no state; the screen reacts only to the emitted effect.
            ComplaintSentViewIntent.OnCloseClick -> emitEffect(ComplaintSentViewEffect.Close)
        }
    }

}
