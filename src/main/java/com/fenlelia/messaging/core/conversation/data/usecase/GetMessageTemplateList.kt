/*
 * Asks the template repository for a Boolean about a conversation's message templates and wraps it
 * in a Result. Nothing is read when isActiveMessageTemplate is false. The conversation and partner
 * must both be in the local database, and a missing one gives success(false), not a failure. The
 * request combines the conversation's item details, the partner's server id, the newest
 * server-synced message id, the given template id and the configured language.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetNewestMessageWithServerIdDAO
import com.fenlelia.messaging.core.conversation.data.datasource.repository.MessageTemplateRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplateRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class GetMessageTemplateList(
    private val messageTemplateRepository: MessageTemplateRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val newestMessageWithServerIdDAO: GetNewestMessageWithServerIdDAO,
    private val messageTemplateLanguage: String?,
    private val isActiveMessageTemplate: Boolean,
) {
    suspend fun execute(
        conversationRequest: ConversationRequest,
        messageTemplateId: String?,
    ): Result<Boolean> {
        return try {
            // The early return inside try still yields success(false) and skips every database and
            // repository call.
            if (!isActiveMessageTemplate) return Result.success(false)
            // first() takes only the flow's current emission; a null conversation leaves nothing
            // to request, so the result is success(false).
            val conversationModel =
                loadConversationFromDatabase.execute(conversationRequest).first()
                    ?: return Result.success(false)
            val partner =
                loadPartnerFromDatabase.execute(conversationRequest).first()
                    ?: return Result.success(false)

            // The newest message is looked up through a new ConversationRequest built from the
            // conversation's server id. A missing message or missing id leaves this null, and the
            // null is sent on as-is.
            val newestMessageServerId = newestMessageWithServerIdDAO.execute(
                ConversationRequest(conversationId =
                    conversationModel.conversationServerId)
            )?.messageServerId
            Result.success(
                messageTemplateRepository.getMessageTemplateList(
                    getUserIdUseCase.invoke(),
                    MessageTemplateRequest(
                        conversationModel.itemId,
                        conversationModel.itemType,
                        partner.userServerId,
                        conversationModel.conversationServerId,
                        newestMessageServerId,
                        conversationModel.itemCategoryIds.takeIf { it.isNotEmpty() },
                        conversationModel.itemOwnerId,
                        conversationModel.itemOwnerType,
                        messageTemplateId,
                        messageTemplateLanguage
                    )
                )
            )
        } catch (e: Throwable) {
            // Cancellation must propagate; every other failure is returned as a result
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
