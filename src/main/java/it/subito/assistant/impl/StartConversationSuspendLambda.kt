/*
 * Executes a StartConversation command with cacheCommandOnError enabled and passes the result to
 * the model's handleInitialResult.
 */
package it.subito.assistant.impl

import it.subito.assistant.impl.command.AssistantCommandRequest

internal class StartConversationSuspendLambda(
    private val model: AssistantModelImpl,
) {
    suspend operator fun invoke() {
        model.handleInitialResult(
            model.assistantCommand.execute(
                command = AssistantCommandRequest.StartConversation,
                cacheCommandOnError = true,
            )
        )
    }
}
