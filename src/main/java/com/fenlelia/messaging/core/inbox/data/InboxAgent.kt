/*
 * Wraps InboxRepository so callers need not supply a user. Each loading call first fetches the
 * current user id, passes it to the matching repository method and returns that method's Boolean
 * unchanged. The two database flows go straight to the repository with no user id.
 */
package com.fenlelia.messaging.core.inbox.data

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

import kotlinx.coroutines.flow.Flow

class InboxAgent(
    private val repository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase
) {
    suspend fun initialiseConversationList(): Boolean {
        val userId = getUserIdUseCase()
        return repository.initialiseConversationList(userId)
    }

    suspend fun newConversationList(): Boolean {
        val userId = getUserIdUseCase()
        return repository.getNewConversationList(userId)
    }

    suspend fun moreConversationList(): Boolean {
        val userId = getUserIdUseCase()
        return repository.getMoreConversationList(userId)
    }

    /**
     * This is a getter, not a stored value, so each read calls the repository again.
     */
    val conversationAndPartnerListFromDatabaseFlow: Flow<List<ConversationAndPartnerModel>>
        get() = repository.getConversationAndPartnerListFromDatabase()

    val conversationListFromDatabaseFlow: Flow<List<ConversationModel>>
        get() = repository.getConversationListFromDatabase()
}
