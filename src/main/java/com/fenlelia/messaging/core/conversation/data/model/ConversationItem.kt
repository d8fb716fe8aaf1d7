package com.fenlelia.messaging.core.conversation.data.model

/** The type and id of the item shown in a conversation's header. */
data class ConversationItem(
    val type: String,
    val id: String,
)
