package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.common.ui.utils.Diff

/** A button of a conversation alert: its text and the url it opens, in the given presentation style. */
data class ConversationAlertAction(
    val id: String,
    val type: String,
    val url: String,
    val text: String,
    val presentationStyle: String,
) : Diff<ConversationAlertAction> {
    override fun areItemsTheSame(other: ConversationAlertAction): Boolean = id == other.id

    override fun areContentsTheSame(other: ConversationAlertAction): Boolean = this == other
}
