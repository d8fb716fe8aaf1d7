/*
 * Launches a coroutine in the injected scope that reads the stored conversations once and deletes,
 * through the DAO, each one whose initialized status is 2. The returned Job completes after every
 * deletion finishes.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteConversationDAO
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestFromConversationModel
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class DeleteEmptyConversationsFromDatabase(
    private val inboxRepository: InboxRepository,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val conversationRequestFromDatabase: ConversationRequestFromConversationModel,
    private val scope: CoroutineScope,
) {
    fun execute(): Job = scope.launch {
        // Only the first emitted list is read, and an empty flow deletes nothing.
        val conversations = inboxRepository.getConversationListFromDatabase().firstOrNull().orEmpty()
        val conversationRequests = conversations
            .filter { it.initializedStatus == 2 }
            .map { conversationRequestFromDatabase.execute(it) }

        for (conversationReq in conversationRequests) {
            // Each deletion runs as a concurrent child of the outer launch, in no set order.
            launch { deleteConversationDAO.execute(conversationReq) }
        }
    }
}
