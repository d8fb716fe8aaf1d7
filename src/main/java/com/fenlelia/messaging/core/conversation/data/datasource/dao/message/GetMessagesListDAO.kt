/*
 * Reads message lists from the DAO, by conversation id or by item type, item id and partner id.
 * Some calls return a live Flow and others return one suspended snapshot. getIdleMessages fetches
 * messages whose status is in IDLE_MESSAGE_STATUS. By conversation id, it also holds back status-1
 * messages that are too recent.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GetMessagesListDAO(
    private val messageDao: MessagingMessageDAO
) {
    suspend fun execute(conversationId: Long): List<MessageModel> =
        messageDao.getMessagesFromConversationId(conversationId)

    /**
     * The conversation id takes precedence over the item and partner triple. A request with
     * neither throws IllegalStateException.
     */
    fun execute(request: ConversationRequest): Flow<List<MessageModel>> {
        return when {
            request.hasConversationId -> {
                messageDao.getMessagesFromConversationId(request.conversationId!!)
            }

            request.hasItemTypeItemIdAndPartnerId -> {
                messageDao.getMessagesFromConversationInfo(
                    request.itemType!!,
                    request.itemId!!,
                    request.partnerId!!
                )
            }

            else -> throw IllegalStateException("Empty ConversationRequest")
        }
    }

    /**
     * Takes only the first emission of the Flow. If the Flow completes without emitting, the
     * result is an empty list.
     */
    suspend fun execute(id: String): List<MessageModel> =
        messageDao.getMessagesFromConversationId(id).firstOrNull() ?: emptyList()

    suspend fun getIdleMessages(request: ConversationRequest) = when {
        request.hasConversationId -> {
            messageDao.getIdleMessages(request.conversationId!!, IDLE_MESSAGE_STATUS)
                .filter { message ->
                    // Messages still in "Sending" status are not resent until some time has passed.
                    if (message.status == 1 &&
                        TimeUnit.MILLISECONDS.toMinutes(
                            Calendar.getInstance().timeInMillis -
                                    message.sendDate!!.time
                        )
                        < MINIMUM_MINUTES_TO_RESEND_SENDING_MESSAGES
                    )
                        // For example, a status-1 message sent 30 seconds ago gives 0 minutes,
                        // which is below 1, so it is dropped. One sent 90 seconds ago gives 1
                        // minute and is kept. sendDate is only read for status-1 messages.
                        false
                    else
                        true
                }
        }

        // This branch applies no age filter, so status-1 messages come back whatever their send
        // time.
        request.hasItemTypeItemIdAndPartnerId -> {
            messageDao.getIdleMessages(
                request.itemType!!,
                request.itemId!!,
                request.partnerId!!,
                IDLE_MESSAGE_STATUS
            )
        }

        else -> throw IllegalStateException("Empty ConversationRequest")
    }
}
