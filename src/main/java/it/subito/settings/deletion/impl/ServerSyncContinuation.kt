/*
 * Looks up the user's deletion request status and turns it into a DeletionState through the view
 * model. A failed lookup gives an Error state that keeps the current presentation mode.
 */
package it.subito.settings.deletion.impl

import app.core.Either

internal class ServerSyncContinuation(
    private val model: DeletionViewModel,
    private val userId: String
) {
    suspend operator fun invoke(): DeletionState =
        when (val result = model.dataSource.getDeletionRequest(userId)) {
            is Either.Right -> model.resultToState(result.value)
            is Either.Left -> DeletionState.Error(model.state.getPresentationMode())
        }
}
