/*
 * Holds the JSON reply to creating a conversation, read through Gson, and exposes it as a
 * ConversationResult; copyItem lets callers swap in item details while keeping the conversation,
 * partner and message data.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.RealTimeContextApiResult
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult
import com.google.gson.annotations.SerializedName

/**
 * Gson matches each JSON key to the property of the same name, except the messages block, which
 * comes from the "_embedded" key; the item fields default to null and isAvailable to false when
 * built from Kotlin code.
 */
data class CreateConversationApiResult(
    override val conversationId: String,
    override val itemId: String,
    override val itemType: String,
    override val lastMessageDate: String,
    override val lastMessagePreview: String?,
    override val lastMessageAttachmentsCount: Int?,
    override val pageHash: String?,
    override val partnerId: String,
    override val partnerName: String?,
    override val partnerProfilePictureUrl: String?,
    override val subject: String?,
    override val unreadMessages: Int?,
    override val userProfilePictureUrl: String?,
    override val realtimeContext: RealTimeContextApiResult?,
    @SerializedName("_embedded")
    val conversationMessagesApiResultList: ConversationMessagesApiResultList,
    override val integrationContextApiResults: List<IntegrationContextApiResult>? = null,
    override val conversationAlertApiResults: List<ConversationAlertApiResult>? = null,
    override val isAvailable: Boolean? = false,
    override val itemPrice: String? = null,
    override val itemImage: String? = null,
    override val itemName: String? = null,
    override val itemIntegrationList: List<String>? = null,
    override val itemCategoryIds: List<String>? = null,
    override val itemCustomParameters: Map<String, String>? = null,
    override val itemOwnerId: String? = null,
    override val itemOwnerType: String? = null
) : ConversationResult {
    /**
     * Built on the data class copy, so all nine item fields are replaced together: passing null
     * for one clears it rather than keeping the old value, while every non-item property, such as
     * conversationId and the embedded messages, carries over unchanged.
     */
    override fun copyItem(
        itemPrice: String?,
        itemImage: String?,
        itemName: String?,
        itemIntegrationList: List<String>?,
        itemCategoryIds: List<String>?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        isAvailable: Boolean?,
        itemCustomParameters: Map<String, String>?
    ): CreateConversationApiResult = copy(
        isAvailable = isAvailable,
        itemPrice = itemPrice,
        itemImage = itemImage,
        itemName = itemName,
        itemIntegrationList = itemIntegrationList,
        itemCategoryIds = itemCategoryIds,
        itemCustomParameters = itemCustomParameters,
        itemOwnerId = itemOwnerId,
        itemOwnerType = itemOwnerType
    )
}
