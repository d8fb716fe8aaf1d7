/*
 * Assistant screen state: privacy visibility, an optional notification, chat messages, and a flag
 * to scroll to the last one.
 */
package it.subito.assistant.impl

import androidx.compose.runtime.Immutable
import app.mvi.ViewState2
import app.state.ChatMessage

@Immutable
data class AssistantViewState(
    val privacyVisible: Boolean,
    val userNotification: UserNotification?,
    val messages: List<ChatMessage>,
    val scrollToLast: Boolean
) : ViewState2
