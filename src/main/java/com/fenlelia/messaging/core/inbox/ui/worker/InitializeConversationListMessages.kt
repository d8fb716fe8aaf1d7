/*
 * Brings each conversation not yet marked initialized up to date. It reads the conversation list
 * once from the inbox agent. For each conversation whose initializedStatus is not 1, it builds a
 * request, fetches messages, saves the conversation with status 1 and then fetches message
 * templates. Conversations are handled one at a time in list order, so if a call throws partway
 * through, the conversations before it are already saved as initialized.
 */
package com.fenlelia.messaging.core.inbox.ui.worker

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestFromConversationModel
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessages
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import kotlinx.coroutines.flow.first

@Mockable
open class InitializeConversationListMessages(
    private val inboxAgent: InboxAgent = MessagingUI.objectLocator.provideInboxAgent(),
    private val updateConversationDAO: UpdateConversationDAO = MessagingUI.objectLocator.provideUpdateConversationDAO(),
    private val getMessages: GetMessages = MessagingUI.objectLocator.provideGetMessages(),
    private val conversationRequestFromConversationModel: ConversationRequestFromConversationModel = MessagingUI.objectLocator.provideConversationRequestFromConversationModel(),
    private val getMessageTemplateList: GetMessageTemplateList = MessagingUI.objectLocator.provideGetMessageTemplateList()
) {

    suspend fun execute() {
        // first() takes a single snapshot and does not watch later changes; a null emission is
        // treated as no conversations.
        val conversationList: List<ConversationModel> = inboxAgent.conversationListFromDatabaseFlow.first() ?: emptyList()
        conversationList
            .filter { it.initializedStatus != 1 }
            .map { conversation ->
                val conversationRequest = conversationRequestFromConversationModel.execute(conversation = conversation)

                // Get messages
                getMessages.execute(request = conversationRequest)

                // Update conversation DB
                conversation.initializedStatus = 1
                // The flag is set before saving so the stored row carries it, and later runs that
                // read that row filter the conversation out.
                updateConversationDAO.execute(model = conversation)

                // Get message templates
                getMessageTemplateList.execute(conversationRequest, null)
            }
            .asReversed()
    }
}
