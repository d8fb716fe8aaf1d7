package it.subito.adin.impl.categoryselection.categorysuggestion

import kotlinx.coroutines.delay

// Shows the progress indicator when the threshold check takes longer than 300 ms.
internal class TimerJobContinuation(
    private val model: AdInCategorySuggestionModelImpl,
) {
    suspend fun run() {
        // If the job is cancelled within 300 ms, the delay throws CancellationException and
        // progress is never shown.
        delay(300L)
        model.setViewState(model.currentViewState().copy(progressVisible = true))
    }
}
