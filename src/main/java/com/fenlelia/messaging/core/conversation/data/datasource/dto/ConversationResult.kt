/*
 * A shared read-only view of a conversation and the item it concerns, with partner, last-message
 * and context data, which ConversationMessagesDTO carries. Its single method, copyItem, produces a
 * ConversationResult with chosen item fields replaced.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.common.data.repositories.model.api.RealTimeContextApiResult
import com.fenlelia.messaging.core.integration.data.datasource.dto.IntegrationContextApiResult

interface ConversationResult {
    /**
     * Each default is evaluated at the call site from the receiver's own value, so
     * copyItem(isAvailable = false) passes every other item field through unchanged.
     */
    fun copyItem(
        itemPrice: String? = this.itemPrice,
        itemImage: String? = this.itemImage,
        itemName: String? = this.itemName,
        itemIntegrationList: List<String>? = this.itemIntegrationList,
        itemCategoryIds: List<String>? = this.itemCategoryIds,
        itemOwnerId: String? = this.itemOwnerId,
        itemOwnerType: String? = this.itemOwnerType,
        isAvailable: Boolean? = this.isAvailable,
        itemCustomParameters: Map<String, String>? = this.itemCustomParameters
    ): ConversationResult

    /**
     * itemId, conversationId, partnerId, lastMessageDate and itemType are the only non-nullable
     * members; every other member may be null.
     */
    val itemId: String
    val itemPrice: String?
    val itemImage: String?
    val itemName: String?
    val itemIntegrationList: List<String>?
    val itemCategoryIds: List<String>?
    val conversationId: String
    val subject: String?
    val partnerId: String
    val partnerName: String?
    val lastMessageDate: String
    val lastMessageAttachmentsCount: Int?
    val lastMessagePreview: String?
    val unreadMessages: Int?
    val userProfilePictureUrl: String?
    val partnerProfilePictureUrl: String?
    val itemOwnerId: String?
    val itemType: String
    val itemOwnerType: String?
    val pageHash: String?
    val realtimeContext: RealTimeContextApiResult?
    val integrationContextApiResults: List<IntegrationContextApiResult>?
    val isAvailable: Boolean?
    val itemCustomParameters: Map<String, String>?
    val conversationAlertApiResults: List<ConversationAlertApiResult>?
}
