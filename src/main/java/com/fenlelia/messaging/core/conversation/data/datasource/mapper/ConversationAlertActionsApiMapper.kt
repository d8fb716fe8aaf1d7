/*
 * Converts API alert action results into domain alert actions, copying id, type, url, text and
 * presentation style field by field.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationAlertActionApiResult
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction

class ConversationAlertActionsApiMapper constructor() {

    fun apply(conversationAlertActionsApiResults: List<ConversationAlertActionApiResult>?): List<ConversationAlertAction> {
        // A null input list yields an empty list rather than null.
        return conversationAlertActionsApiResults?.map { result ->
            ConversationAlertAction(result.id, result.type, result.url, result.text, result.presentationStyle)
        } ?: emptyList()
    }
}
