/*
 * Exposes conversation reads from the local database by passing each call straight to
 * ConversationDataSource, adding no logic of its own.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

/**
 * The class and both methods are open, so subclasses can override them.
 */
@Mockable
open class ConversationRepository(private val conversationDataSource: ConversationDataSource) {

    /**
     * Both overloads return the data source's Flow unchanged, and it may emit null, which
     * collectors must handle.
     */
    open fun getConversationFromDatabase(request: ConversationRequest): Flow<ConversationModel?> {
        return conversationDataSource.getConversationFromDatabase(request)
    }

    /**
     * This overload selects by pageSize instead of by a full ConversationRequest.
     */
    open fun getConversationFromDatabase(pageSize: Long): Flow<ConversationModel?> {
        return conversationDataSource.getConversationFromDatabase(pageSize)
    }
}
