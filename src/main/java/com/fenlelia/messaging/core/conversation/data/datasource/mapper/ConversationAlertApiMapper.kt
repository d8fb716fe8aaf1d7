/*
 * Converts API alert results into domain alerts, copying the scalar fields and handing each
 * alert's nested actions to the supplied ConversationAlertActionsApiMapper.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationAlertApiResult
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert

class ConversationAlertApiMapper constructor() {

    fun apply(
        conversationAlertApiResults: List<ConversationAlertApiResult>?,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper
    ): List<ConversationAlert> {
        // A null input yields an empty list, and null actions inside an alert become an empty
        // action list through the action mapper.
        return conversationAlertApiResults?.map { result ->
            ConversationAlert(
                result.id,
                result.type,
                result.title,
                result.text,
                result.iconUrl,
                conversationAlertActionsApiMapper.apply(result.actions)
            )
        } ?: emptyList()
    }
}
