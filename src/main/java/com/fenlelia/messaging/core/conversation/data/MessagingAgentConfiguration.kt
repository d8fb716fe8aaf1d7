package com.fenlelia.messaging.core.conversation.data

/**
 * MessagingAgentConfiguration allows users to configure which messaging features must be enabled.
 * By default, no active option is active except the location and the unread messages indicator.
 *
 * @param activeUserTypingIndicator Indicates if the user typing indicator must be activated.
 * @param activeUserPresenceIndicator Indicates if the user presence indicator must be activated.
 * @param activeSendMessageAttachments Indicates if the attach and send message feature must be activated.
 * @param activeDisplayAvatars Indicates if avatars should be displayed.
 * @param activeDisplayAvatarsInInbox Indicates if avatars should be displayed in the Inbox.
 * @param activeDisplayAvatarsInMessage Indicates if avatars should be displayed in the Message.
 * @param activeDisplayMessageStatus Indicates if message statuses should be displayed in a conversation.
 * @param activeLocationMessage Indicates if it is possible to send location in messages.
 * @param activeItemTypeIdAdInfo Indicates if item type id should be added to all chat requests.
 * @param activeMessageTemplate Indicates if the 'Send a favorite message' feature is active.
 * @param activeReportUser Indicates if the 'Report user' feature is active.
 * @param initializeConversationMessagesFirstLoad If true load last conversation's messages from server else load from local DB.
 * @param activeTrustSignals Indicates if the 'TrustSignals' feature is active.
 * @param activeDisplayAvatarInConversationToolbar Indicates if avatar should be displayed in conversation toolbar.
 * @param activeMessageForwarding Indicates if the 'Long click on message to forward it' feature is active.
 * @param activeMarkConversationAsRead Indicates if using this library we must or not mark a conversation as read when library starts
 * @param activeAutoReplyConfiguration Indicates if Auto reply configuration section is active or not
 * @param activeUnreadMessagesIndicator Indicates if the unread messages indicator is displayed in a conversation.
 * @param activeConfirmShareMessage Indicates if the confirm share popup appear when user clicks on share message.
 */
data class MessagingAgentConfiguration(
    val activeUserTypingIndicator: Boolean = false,
    val activeUserPresenceIndicator: Boolean = false,
    val activeSendMessageAttachments: Boolean = false,
    val activeDisplayAvatars: Boolean = false,
    val activeDisplayAvatarsInInbox: Boolean = activeDisplayAvatars,
    val activeDisplayAvatarsInMessage: Boolean = activeDisplayAvatars,
    val activeDisplayMessageStatus: Boolean = false,
    val activeLocationMessage: Boolean = true,
    val activeItemTypeIdAdInfo: Boolean = false,
    val activeMessageTemplate: Boolean = false,
    val activeReportUser: Boolean = false,
    val initializeConversationMessagesFirstLoad: Boolean = false,
    val activeTrustSignals: Boolean = false,
    val activeDisplayAvatarInConversationToolbar: Boolean = false,
    val activeMessageForwarding: Boolean = false,
    val activeMarkConversationAsRead: Boolean = false,
    val activeAutoReplyConfiguration: Boolean = false,
    val activeUnreadMessagesIndicator: Boolean = true,
    val activeConfirmShareMessage: Boolean = false
) {
    /**
     * enableAll leaves activeItemTypeIdAdInfo and activeAutoReplyConfiguration false; the latter
     * is simply not passed, so it keeps its default. activeDisplayAvatarsInInbox and
     * activeDisplayAvatarsInMessage are not passed either, so they take activeDisplayAvatars and
     * come out true. Those two defaults are read only when the constructor runs: the data class
     * copy() keeps their current values, so copy(activeDisplayAvatars = false) on an enableAll()
     * result still shows avatars in the inbox and in messages unless both flags are set as well. A
     * new flag added with a false default stays off here until it is listed.
     */
    companion object {

        /** Enables most options; item type id info and auto reply configuration stay disabled. **/
        fun enableAll() = MessagingAgentConfiguration(
            activeUserTypingIndicator = true,
            activeUserPresenceIndicator = true,
            activeSendMessageAttachments = true,
            activeDisplayAvatars = true,
            activeDisplayMessageStatus = true,
            activeLocationMessage = true,
            activeItemTypeIdAdInfo = false,
            activeMessageTemplate = true,
            activeReportUser = true,
            initializeConversationMessagesFirstLoad = true,
            activeTrustSignals = true,
            activeDisplayAvatarInConversationToolbar = true,
            activeMessageForwarding = true,
            activeMarkConversationAsRead = true,
            activeUnreadMessagesIndicator = true,
            activeConfirmShareMessage = true
        )
    }
}
