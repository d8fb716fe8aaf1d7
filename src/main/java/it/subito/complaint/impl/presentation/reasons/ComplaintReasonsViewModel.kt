/*
 * Loads the complaint reasons once, when the view model is created, and turns reason taps into
 * events that open the description step.
 */
package it.subito.complaint.impl.presentation.reasons

import androidx.lifecycle.viewModelScope
import app.complaint.ListLoader
import it.subito.mviarchitecture.api.MVIModel
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch

internal class ComplaintReasonsViewModel(
    contextProvider: DispatcherProvider,
    private val fetchReasonsUseCase: ListLoader,
) : MVIModel<ComplaintReasonsBusinessLogicState, ComplaintReasonsUIState, ComplaintReasonsViewIntent, ComplaintReasonsEvent>(
    ComplaintReasonsBusinessLogicState(),
    ReasonsDefaults.getInstance(),
    contextProvider,
) {

    init {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared, and
        // until it finishes the state keeps its empty list.
        viewModelScope.launch {
            val result = fetchReasonsUseCase.transform(Unit)

            setState(currentState().copy(reasons = result))
        }
    }

    override fun processIntent(intent: ComplaintReasonsViewIntent) {
        when (val next = intent) {
            is ComplaintReasonsViewIntent.OnReasonClick -> {
                // A tap becomes a one-off effect carrying the key, not a state change, so whoever
                // collects the effects performs the navigation.
                emitEffect(ComplaintReasonsEvent.OpenDescription(next.reasonKey))
            }
        }
    }
}
