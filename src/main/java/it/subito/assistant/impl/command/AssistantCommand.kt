/*
 * Contract for running assistant requests that can fail with an ErrorState, keeping a failed
 * request for retry and cancelling work.
 */
package it.subito.assistant.impl.command

import app.core.Either
import app.state.ErrorState

interface AssistantCommand {
    suspend fun retryFailedCommand(): Either<ErrorState, Any?>
    suspend fun execute(command: AssistantCommandRequest, cacheCommandOnError: Boolean): Either<ErrorState, Any?>
    fun clear()
    fun hasPendingCommand(): Boolean
}
