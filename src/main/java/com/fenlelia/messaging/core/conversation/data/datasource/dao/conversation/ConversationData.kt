/*
 * Holds two ConversationModel values together, named seed and updated, as one value.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

internal data class ConversationData(
    val seed: ConversationModel,
    val updated: ConversationModel,
)
