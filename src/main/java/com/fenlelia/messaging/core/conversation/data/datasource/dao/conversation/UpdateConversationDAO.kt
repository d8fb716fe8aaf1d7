package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertActionsApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertApiMapper
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationExtractor
import com.fenlelia.messaging.core.integration.data.IntegrationContextApiMapper

/**
 * Thin wrapper over MessagingConversationDAO that supplies the API mappers this class holds
 * wherever the DAO needs them.
 */
class UpdateConversationDAO(
    private val integrationContextApiMapper: IntegrationContextApiMapper,
    private val conversationAlertApiMapper: ConversationAlertApiMapper,
    private val conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
    private val conversationExtractor: ConversationExtractor,
    private val conversationDao: MessagingConversationDAO,
) {
    /**
     * Mark a conversation as one that should not load more.
     */
    suspend fun conversationShouldNotLoadMore(model: ConversationModel) {
        // Nothing is marked when the model has no server conversation ID.
        model.conversationServerId?.let {
            conversationDao.markConversationAsShouldNotLoadMoreConversations(it)
        }
    }

    /**
     * Updates a conversation in the database.
     *
     * @param model The conversation model to be executed.
     * @return The updated conversation model if the update is successful, otherwise null.
     */
    suspend fun execute(model: ConversationModel): ConversationModel? {
        val result = conversationDao.updateConversation(model)
        // Only a positive result counts as success, so a zero count returns null and callers can
        // tell nothing was written.
        return if (result > 0)
            model
        else
            null
    }

    /**
     * Mark an item as not available.
     */
    suspend fun markItemAsNotAvailable(conversationId: String?, itemId: String?) {
        // With both IDs the update is limited to that conversation. With only an item ID the
        // item-wide overload is used. Without an item ID nothing happens.
        if (conversationId != null && itemId != null) {
            conversationDao.markItemAsNotAvailable(conversationId, itemId)
        } else if (itemId != null) {
            conversationDao.markItemAsNotAvailable(itemId)
        }
    }

    /**
     * Function used to populate a conversation in the database.
     *
     * @param model The ConversationResult object containing conversation data.
     * @param shouldNotLoadMoreMessages Flag indicating whether the conversation should not load more messages.
     * @param previousResult The previous ConversationResult object associated with the conversation.
     * @return A ConversationModel object populated with the provided data.
     */
    suspend fun populate(
        model: ConversationResult,
        shouldNotLoadMoreMessages: Boolean,
        invalidateStaleTyping: String?,
        previousResult: ConversationResult?,
    ): ConversationModel {
        // The mappers held by this class are passed through so the DAO can convert the API result
        // while building the model.
        return conversationDao.populate(
            model,
            integrationContextApiMapper,
            conversationAlertApiMapper,
            conversationAlertActionsApiMapper,
            shouldNotLoadMoreMessages,
            invalidateStaleTyping,
            previousResult,
        )
    }

    /**
     * Populates the message template list for a conversation in the database.
     * @param templateList The list of message templates to populate.
     * @param itemType The type of the item.
     * @param itemId The ID of the item.
     * @param partnerId The ID of the partner.
     */
    suspend fun populateMessageTemplateList(
        templateList: List<MessageTemplate>,
        itemType: String,
        itemId: String,
        partnerId: String,
    ) {
        conversationDao.populateMessageTemplateList(
            templateList,
            itemType,
            itemId,
            partnerId,
        )
    }

    /**
     * Populates the trust signals for a conversation in the database.
     * @param trustSignals The trust signals to populate.
     * @param itemType The type of the item.
     * @param itemId The ID of the item.
     * @param partnerId The ID of the partner.
     */
    suspend fun populateTrustSignals(
        trustSignals: TrustSignals,
        itemType: String,
        itemId: String,
        partnerId: String,
    ) {
        conversationDao.populateTrustSignals(
            trustSignals,
            itemType,
            itemId,
            partnerId,
        )
    }

    /**
     * Removes a conversation alert from the database.
     * Every alert with the given ID is dropped.
     *
     * @param model The conversation model containing the alert list.
     * @param alertId The ID of the alert to be removed.
     */
    suspend fun removeConversationAlert(
        model: ConversationModel,
        alertId: String,
    ) {
        // filterNot drops every matching alert wherever it sits, so alerts [A, B, A] with alertId A
        // become [B], and [B, A] becomes [B].
        val newList =
            model.conversationAlertList.filterNot { conversationAlert -> conversationAlert.id == alertId }
        // The list is written back even when nothing was dropped.
        conversationDao.updateConversationAlertList(model.conversationServerId, newList)
    }

    /**
     * This function removes a list of message templates from the database.
     * @param request The conv request containing the necessary information to identify the conversation.
     * @return Always true.
     */
    suspend fun removeMessageTemplateList(request: ConversationRequest): Boolean {
        // A conversation ID takes precedence over the partner/item triple, and clearing means
        // storing an empty list.
        when {
            request.hasConversationId -> conversationDao.updateMessageTemplateList(
                request.conversationId!!,
                emptyList(),
            )

            request.hasItemTypeItemIdAndPartnerId -> conversationDao.updateMessageTemplateList(
                request.partnerId!!,
                request.itemType!!,
                request.itemId!!,
                emptyList(),
            )

            else -> throw IllegalStateException("Empty ConversationRequest")
        }

        // The return value carries no information, because a request with no usable identifiers
        // throws above instead of returning false.
        return true
    }

    /**
     * Updates the item information and marks it as available in the database.
     * @param request The conv request containing the necessary information to identify the conversation.
     * @param title The title of the item.
     * @param description The description of the item.
     * @param price The price of the item.
     * @param conversationData The current create conversation data associated with the conversation.
     * @param cfg The configuration list for the item.
     * @param images The image list for the item.
     * @param thumbnail The thumbnail URL for the item.
     * @param actionUrl The action URL for the item.
     * @param parameters The parameters for the item.
     */
    suspend fun updateItemInfoAndMarkAsAvailable(
        request: ConversationRequest,
        title: String?,
        description: String?,
        price: String?,
        conversationData: CreateConversationData?,
        cfg: List<String>?,
        images: List<String>?,
        thumbnail: String?,
        actionUrl: String?,
        parameters: Map<String, String>?,
    ) {
        // The extracted model is used only as a gate: when the extractor returns null, no item
        // data is written.
        val model = conversationExtractor.execute(request, conversationData)
        if (model != null) {
            // Item data is keyed by item ID and item type, so a request without both does nothing
            // even when a model was found.
            if (request.hasItemTypeAndItemId) {
                conversationDao.updateItemData(
                    request.itemType!!,
                    request.itemId!!,
                    title,
                    description,
                    price,
                    cfg ?: listOf(),
                    images ?: listOf(),
                    thumbnail,
                    actionUrl,
                    parameters ?: mapOf(),
                )
            }
        }
    }
}
