package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.common.data.action.ConfigureRealTime
import com.fenlelia.messaging.core.common.data.utils.ItemInformationExtractor
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

class UpdateRtmConversationDAO(
    private val conversationDao: MessagingConversationDAO,
    private val configureRealTime: ConfigureRealTime,
    private val itemIdExtractor: ItemInformationExtractor,
) {
    /**
     * Updates the RTM (Real-Time Messaging) status of a conversation in the database.
     *
     * @param userId The ID of the user associated with the conversation.
     * @param sessionId The session ID of the conversation.
     * @param partnerId The partner ID of the conversation.
     */
    suspend fun execute(
        userId: String,
        sessionId: String?,
        partnerId: String,
    ) {
        // An empty user or partner ID skips the update, but a null sessionId is passed on.
        if (userId.isNotEmpty() && partnerId.isNotEmpty()) {
            conversationDao.updateRtmStatus(userId, sessionId, partnerId, configureRealTime)
        }
    }

    /**
     * Invalidates the stale typing status of a conversation in the database.
     *
     * @param currentConversationId The ID associated with the current conversation.
     */
    suspend fun invalidateStaleTyping(currentConversationId: String?) {
        // A null conversation ID does nothing.
        if (currentConversationId != null) {
            conversationDao.invalidateStaleTyping(currentConversationId)
        }
    }

    /**
     * Invalidates a stale typing in the database.
     */
    suspend fun invalidateStaleTyping() {
        conversationDao.invalidateStaleTyping()
    }

    /**
     * Updates the RTM (Real-Time Messaging) status of a conversation in the database.
     *
     * @param userId The ID of the user associated with the conversation.
     * @param sessionId The session ID of the conversation.
     * @param partnerId The partner ID of the conversation.
     * @param itemInformation Information of the item associated with the conversation.
     * @return The updated ConversationModel if the update was successful, otherwise null.
     */
    suspend fun execute(
        userId: String,
        sessionId: String?,
        partnerId: String,
        itemInformation: String?,
    ): ConversationModel? {
        // Here partnerId must be non-blank, not just non-empty, and itemInformation must be
        // non-null and non-blank. Otherwise the method returns null.
        if (userId.isNotEmpty() && partnerId.isNotBlank() && itemInformation != null && itemInformation.isNotBlank()) {
            val itemInfoDao = itemIdExtractor.itemId(itemInformation)
            val itemId = itemInfoDao.itemId

            // An item ID that cannot be parsed from itemInformation means there is no lookup and
            // the result is null.
            if (itemId != null) {
                // Falls back to the lookup by item ID and partner when no typed match is found
                val model: ConversationModel? = (if (itemInfoDao.itemType != null) {
                    // The typed lookup is tried only when the extractor produced an item type.
                    conversationDao.getConversation(partnerId, itemInfoDao.itemType, itemId)
                } else {
                    null
                }) ?: conversationDao.getConversationByItemIdAndPartnerId(itemId, partnerId)

                if (model != null) {
                    // The real-time state is recomputed from the model, user and session before it
                    // is saved.
                    model.realTime = configureRealTime.execute(model, userId, sessionId)
                    conversationDao.updateConversation(model)
                    // The updated model is returned whatever updateConversation reports.
                    return model
                }
            }
        }
        // Reached for invalid input, a missing item ID, or when no conversation matches.
        return null
    }
}
