/*
 * Query for fetching templates: item id, item type and partner id are required, and every other
 * field defaults to null.
 */
package com.fenlelia.messaging.core.conversation.data.model

data class MessageTemplateRequest(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val conversationId: String? = null,
    val messageId: String? = null,
    val itemCategoryIds: List<String>? = null,
    val itemOwnerId: String? = null,
    val itemOwnerType: String? = null,
    val templateId: String? = null,
    val language: String? = null
)
