/*
 * Defines the closed set of events the inbox screen reacts to: block outcomes, connectivity
 * changes, navigation targets, error kinds and delete confirmations. Because the interface is
 * sealed, a when over it can be exhaustive.
 */
package com.fenlelia.messaging.core.inbox.ui

import com.fenlelia.messaging.core.conversation.data.model.ItemData

/**
 * Most cases are data-free objects, while the data classes carry the partner IDs, item details or
 * counts a handler needs.
 */
sealed interface InboxEvent {
    data class UserBlocked(val partnerId: String) : InboxEvent
    object UserUnblocked : InboxEvent
    object ConnectivityLost: InboxEvent

    object ConversationsInitialised: InboxEvent
    data class NavigateToConversation(val partnerId: String, val itemData: ItemData) : InboxEvent
    data class NavigateToReport(val partnerId: String, val itemId: String, val itemType: String) : InboxEvent
    object NavigateToAutoReplies: InboxEvent

    object ConnectivityError : InboxEvent
    object IntegrationSelectError : InboxEvent
    object IntegrationDeleteError : InboxEvent
    object IntegrationBlockError : InboxEvent
    object GenericError : InboxEvent
    object DeleteError : InboxEvent

    object BlockError : InboxEvent
    object UnblockError : InboxEvent
    object ActionRequiresConnectivity : InboxEvent

    /**
     * Names the single conversation whose deletion is awaiting confirmation.
     */
    data class ConfirmDeleteConversation(val itemKey: InboxItemKey) : InboxEvent
    /**
     * Number of selected conversations the confirmation prompt refers to.
     */
    data class ConfirmDeleteSelectedConversations(val count: Int) : InboxEvent
    data class ConversationsDeleted(val count: Int) : InboxEvent
}
