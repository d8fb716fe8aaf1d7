package it.subito.notifications.push.impl.knocker

import com.oblera.knocker.android.model.KnockerNotification

/**
 * Custom notification data from received with push.
 */
internal class KnockerNotificationData(knockerNotification: KnockerNotification) {
    /**
     * The Notification ID.
     */
    val notificationId: String = knockerNotification.notificationId

    /**
     * Every data value read here must be a String or absent, otherwise the cast throws
     * ClassCastException. hasAttachments is true only for "true", ignoring case.
     */
    val fromUserName: String? = knockerNotification.data["fromUserName"] as String?

    val fromUserId: String? = knockerNotification.data["fromUserId"] as String?

    val content: String = knockerNotification.content

    /**
     * Id of the user the notification is addressed to.
     */
    val userId: String = knockerNotification.userId

    /**
     * Type of the push, read from the `push_type` data field.
     */
    val pushType: String? = knockerNotification.data["push_type"] as String?

    val conversationId: String? = knockerNotification.data["conversationId"] as String?

    val messageType: String? = knockerNotification.data["messageType"] as String?

    val itemId: String? = knockerNotification.data["itemId"] as String?

    val itemTitle: String? = knockerNotification.data["ad_subject"] as String?

    val hasAttachments: Boolean = (knockerNotification.data["hasAttachments"] as String?).toBoolean()

    /**
     * A missing or non-numeric value gives 0: "3" gives 3, while "3a" gives 0. This count is read
     * independently of hasAttachments.
     */
    val numberOfAttachments: Int = (knockerNotification.data["numberOfAttachments"] as String?)?.toIntOrNull() ?: 0
}
