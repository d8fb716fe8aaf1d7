package it.subito.complaint.impl.presentation.reasons

import androidx.lifecycle.viewModelScope
import app.complaint.ListLoader
import it.subito.mviarchitecture.api.MVIModel
import it.subito.mviarchitecture.api.MVISideEffect
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch

internal class ComplaintReasonsViewModel(
    contextProvider: DispatcherProvider,
    private val fetchReasonsUseCase: ListLoader,
) : MVIModel<ComplaintReasonsBusinessLogicState, MVISideEffect, ComplaintReasonsEvent>(
    defaultState = ComplaintReasonsBusinessLogicState(),
    defaultEvent = ReasonsDefaults.instance,
    contextProvider = contextProvider,
) {

    init {
        // Reasons load once, when the model is created; until then the state holds an empty list.
        viewModelScope.launch {
            val result = fetchReasonsUseCase.transform(Unit)

            // copy keeps every other state field as it is.
            updateState(currentState.copy(reasons = result))
        }
    }

    override fun processIntent(intent: MVISideEffect) {
        // Any MVISideEffect that is not a ComplaintReasonsViewIntent makes this cast throw
        // ClassCastException.
        when (val next = intent as ComplaintReasonsViewIntent) {
            is ComplaintReasonsViewIntent.OnReasonClick -> {
                emitEffect(ComplaintReasonsEvent.OpenDescription(next.reasonKey))
            }
        }
    }
}
