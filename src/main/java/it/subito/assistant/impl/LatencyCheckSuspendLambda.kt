package it.subito.assistant.impl

import app.state.ChatMessage
import kotlin.math.abs

/**
 * Handles the action only when its timestamp differs from the previous one by more than 150,
 * then returns the current time as the new reference.
 */
internal class LatencyCheckSuspendLambda(
    private val model: AssistantModelImpl,
) {
    suspend operator fun invoke(contextId: Long, pair: Pair<ChatMessage.Assistant.Action, Long>): Long {
        // contextId is the previously returned time. With previous 1000, an action stamped 1100 is
        // skipped and one stamped 1200 is handled. The reference still advances when skipped.
        if (abs(contextId - pair.second) > 150) {
            model.handleAction(pair.first)
        }
        return model.currentTimeProvider.get()
    }
}
