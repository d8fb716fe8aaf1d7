/*
 * Declares how to read one conversation from the database as a flow, found either by numeric row
 * id or by a ConversationRequest.
 */
package com.fenlelia.messaging.core.conversation.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

interface ConversationDataSource {
    fun getConversationFromDatabase(id: Long): Flow<ConversationModel?>
    fun getConversationFromDatabase(request: ConversationRequest): Flow<ConversationModel?>
}
