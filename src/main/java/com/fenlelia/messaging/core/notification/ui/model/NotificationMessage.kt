package com.fenlelia.messaging.core.notification.ui.model

import com.fenlelia.messaging.core.common.ui.utils.Diff
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One line of a messaging notification. direction 0 is a message from the partner, 1 one the user
 * sent (a direct reply); a failed message gets a notification of its own, with no reply action.
 */
@Parcelize
data class NotificationMessage(
    val conversationId: String? = null,
    val messageId: String? = null,
    val fromUserName: String? = null,
    val toUserId: String? = null,
    val message: String? = null,
    val adSubject: String? = null,
    val numberOfAttachments: Int = 0,
    val notificationId: String? = null,
    val direction: Int = 0,
    val isFailedMessage: Boolean = false,
    val isGroupSummary: Boolean = true,
    val creationTime: Long = System.currentTimeMillis(),
) : Parcelable, Diff<NotificationMessage> {

    constructor(notification: MessagingNotification) : this(
        conversationId = notification.conversationId,
        messageId = notification.messageId,
        fromUserName = notification.fromUserName,
        toUserId = notification.toUserId,
        message = notification.message,
        adSubject = notification.adSubject,
        numberOfAttachments = notification.numberOfAttachments,
        notificationId = notification.notificationId,
    )

    val hasReplyAction: Boolean
        get() = !isFailedMessage

    override fun areItemsTheSame(other: NotificationMessage): Boolean = messageId == other.messageId

    override fun areContentsTheSame(other: NotificationMessage): Boolean = this == other

    /** Set once the server took the read mark, so it is not sent again. */
    @IgnoredOnParcel
    private var markedAsRead = false

    fun isDirectionIn(): Boolean = direction == 0

    fun isNotMarkedAsRead(): Boolean = !markedAsRead

    fun setMarkedAsRead() {
        markedAsRead = true
    }
}
