/*
 * Immutable snapshot of the inbox screen; the defaults describe the first render, with loading
 * true, no items, nothing selected and no auto-reply bar.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.inbox.data.AutoReplyBar

data class InboxState(
    val items: List<InboxItem> = emptyList(),
    val selectedItemsCount: Int = 0,
    val isSelectionMode: Boolean = false,
    val hasAnyUnreadConversation: Boolean = false,
    val areSelectedConversationsUnread: Boolean = false,
    val loginRequired: Boolean = false,
    val loading: Boolean = true,
    val hasSelectedScreen: Boolean = false,
    val autoReplyBar: AutoReplyBar? = null
)
