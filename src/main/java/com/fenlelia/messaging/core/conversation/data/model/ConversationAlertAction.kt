package com.fenlelia.messaging.core.conversation.data.model

/** A button of a conversation alert: its text and the url it opens, in the given presentation style. */
data class ConversationAlertAction(
    val id: String,
    val type: String,
    val url: String,
    val text: String,
    val presentationStyle: String,
)
