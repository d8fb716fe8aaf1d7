/*
 * Lists the events the assistant screen sends to its model: an action tap carrying the tapped
 * action and its message's id, privacy banner open and dismiss, back, retry, notification
 * dismissal and finished scrolling.
 */
package it.subito.assistant.impl

import app.state.ChatMessage
import app.mvi.ViewIntent

sealed interface AssistantViewIntent : ViewIntent {
    data class OnActionClicked(
        val action: ChatMessage.Assistant.Action,
        val messageId: String,
    ) : AssistantViewIntent

    data object OnPrivacyOpened : AssistantViewIntent

    data object OnBackClicked : AssistantViewIntent

    data object OnPrivacyDismissed : AssistantViewIntent

    data object OnRetryClicked : AssistantViewIntent

    data object OnNotificationDismissed : AssistantViewIntent

    data object OnScrolledToBottom : AssistantViewIntent
}
