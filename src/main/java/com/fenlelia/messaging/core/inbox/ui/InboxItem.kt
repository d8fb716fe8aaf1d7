/*
 * Holds the display data for one inbox row, keyed by InboxItemKey, with nullable texts and images.
 */
package com.fenlelia.messaging.core.inbox.ui

import java.util.Date

data class InboxItem(
    val key: InboxItemKey,
    val itemImageUrl: String?,
    val avatarImageUrl: String?,
    val partnerName: String?,
    val isPartnerBlocked: Boolean,
    val itemName: String?,
    val messagePreview: String?,
    val attachmentCount: Int,
    val unreadMessagesCount: Int,
    val lastMessageDate: Date?,
    val isSelected: Boolean,
    val integrationIconResource: Int?,
    val integrationIconUrl: String?,
    val isTyping: Boolean,
    val isSelectedScreen: Boolean
) {
    /**
     * Set at construction from the count; zero or negative counts give false.
     */
    val hasUnreadMessages = unreadMessagesCount > 0
}
