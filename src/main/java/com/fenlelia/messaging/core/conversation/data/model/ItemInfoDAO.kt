package com.fenlelia.messaging.core.conversation.data.model

/**
 * An item as the conversations table keys it (type and id), with the id under which the host
 * app's item provider knows it.
 */
data class ItemInfoDAO(
    val itemType: String?,
    val itemId: String?,
    val siteItemId: String?,
)
