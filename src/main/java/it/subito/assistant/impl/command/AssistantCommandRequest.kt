/*
 * Request kinds: start a conversation, or post a chosen action with the current message list.
 */
package it.subito.assistant.impl.command

import app.state.ChatMessage

sealed class AssistantCommandRequest {
    data object StartConversation : AssistantCommandRequest()
    data class PostAction(val action: ChatMessage.Assistant.Action, val messages: List<ChatMessage>) : AssistantCommandRequest()
}
