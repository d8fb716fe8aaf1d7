package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

/**
 * Puts an unread-messages indicator above the unread incoming messages of a conversation. The
 * list comes newest first, so the indicator follows the last of the `unreadMessages` newest
 * incoming messages.
 */
class AddUnreadMessagesIndicatorIfNeededUseCase(
    private val isEnabled: Boolean,
) {
    fun execute(messages: List<MessageModel>, unreadMessages: Int): List<MessageModel> {
        if (!isEnabled || unreadMessages <= 0) return messages
        var incoming = 0
        val position = messages.indexOfFirst { it.isDirectionIn && ++incoming == unreadMessages }
        if (position < 0) return messages
        return messages.toMutableList().apply {
            add(position + 1, MessageModel(type = UNREAD_INDICATOR_TYPE, isDirectionIn = true, status = 3))
        }
    }

    companion object {
        const val UNREAD_INDICATOR_TYPE = "UNREAD_INDICATOR"
    }
}
