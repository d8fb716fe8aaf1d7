/*
 * Executes a PostAction command for the stored action with the messages held in the view state
 * when invoke runs, caching the command on error, and then passes the result to
 * handleActionResult.
 */
package it.subito.assistant.impl

import app.state.ChatMessage
import it.subito.assistant.impl.command.AssistantCommandRequest

internal class PostActionSuspendLambda(
    private val model: AssistantModelImpl,
    private val action: ChatMessage.Assistant.Action
) {

    suspend operator fun invoke() {
        model.handleActionResult(
            model.assistantCommand.execute(
                command = AssistantCommandRequest.PostAction(
                    action = action,
                    messages = model.viewState.messages
                ),
                cacheCommandOnError = true,
            )
        )
    }
}
