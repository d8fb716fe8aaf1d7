/*
 * Lets each conversation have at most one pending paged load, tracking pending models in a
 * copy-on-write list. execute records the model and asks the agent for more. failed or succeeded
 * then removes it, and succeeded also marks the model and persists that no further pages should
 * load.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import java.util.concurrent.CopyOnWriteArrayList

class GetMoreConversationList(
    private val inboxAgent: InboxAgent,
    private val updateConversationDAO: UpdateConversationDAO
) {
    var conversationModelList = CopyOnWriteArrayList<ConversationModel>()

    /**
     * Pending entries are matched by id, so another instance with the same id returns false
     * without a request.
     */
    suspend fun execute(model: ConversationModel): Boolean = if (
        conversationModelList.isNullOrEmpty() ||
        conversationModelList.firstOrNull { it.id == model.id } == null
    ) {
        conversationModelList.add(model)
        inboxAgent.moreConversationList()
    } else {
        false
    }

    fun failed(conversationModel: ConversationModel) {
        conversationModelList.remove(conversationModel)
    }

    suspend fun succeeded(model: ConversationModel) {
        model.shouldLoadMoreConversations = false
        conversationModelList.remove(model)
        updateConversationDAO.conversationShouldNotLoadMore(model)
    }
}
