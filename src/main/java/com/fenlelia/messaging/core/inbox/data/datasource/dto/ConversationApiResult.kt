/*
 * Holds one inbox conversation parsed from JSON by Gson, and is exposed to callers through the
 * ConversationResult interface. Conversation, partner, message, realtime, integration and alert
 * data come from the payload. The item fields are not required by the constructor: they default to
 * null, and isAvailable defaults to false. They are filled in later through copyItem, which
 * returns a new instance rather than changing this one.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.RealTimeContextApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationAlertApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the keys unseenCounter, integrations and alerts into unreadMessages,
 * integrationContextApiResults and conversationAlertApiResults; every other property is read from
 * a key with its own name.
 */
data class ConversationApiResult(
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
    @SerializedName("unseenCounter")
    override val unreadMessages: Int?,
    override val userProfilePictureUrl: String?,
    override val realtimeContext: RealTimeContextApiResult?,
    @SerializedName("integrations")
    override val integrationContextApiResults: List<IntegrationContextApiResult>?,
    @SerializedName("alerts")
    override val conversationAlertApiResults: List<ConversationAlertApiResult>?,

    override val itemPrice: String? = null,
    override val itemImage: String? = null,
    override val itemName: String? = null,
    override val itemIntegrationList: List<String>? = null,
    override val itemCategoryIds: List<String>? = null,
    override val itemCustomParameters: Map<String, String>? = null,
    override val itemOwnerId: String? = null,
    override val itemOwnerType: String? = null,
    override val isAvailable: Boolean? = false

) : ConversationResult {
    /**
     * Overwrites all nine item fields at once, with null too. A caller that wants to keep a field
     * must pass its current value. The data class copy carries the conversation fields over
     * unchanged.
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
    ) = copy(
        itemPrice = itemPrice,
        itemImage = itemImage,
        itemName = itemName,
        itemIntegrationList = itemIntegrationList,
        itemCategoryIds = itemCategoryIds,
        itemCustomParameters = itemCustomParameters,
        itemOwnerId = itemOwnerId,
        itemOwnerType = itemOwnerType,
        isAvailable = isAvailable
    )
}
