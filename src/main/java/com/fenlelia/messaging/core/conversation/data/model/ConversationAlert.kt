package com.fenlelia.messaging.core.conversation.data.model

/** A banner the server attaches to a conversation (kept as JSON in the conversations table). */
data class ConversationAlert(
    val id: String,
    val type: String,
    val title: String,
    val text: String,
    val iconUrl: String? = null,
    val actions: List<ConversationAlertAction> = emptyList(),
)
