/*
 * Retries the failed assistant command and passes its result to handleInitialResult.
 */
package it.subito.assistant.impl

internal class RetryPendingActionSuspendLambda(
    private val model: AssistantModelImpl,
) {
    suspend operator fun invoke() {
        model.handleInitialResult(
            model.assistantCommand.retryFailedCommand()
        )
    }
}
