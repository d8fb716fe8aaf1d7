package com.fenlelia.messaging.core.notification.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A messaging push as it arrives: the data map of the push, with the push's own title and body
 * standing in for a missing sender name and text.
 */
@Parcelize
data class MessagingNotification(
    val message: String? = null,
    val fromUserName: String? = null,
    val toUserId: String? = null,
    val messageId: String? = null,
    val conversationId: String? = null,
    val adSubject: String? = null,
    val numberOfAttachments: Int = 0,
    val notificationId: String? = null,
    val hasAttachments: Boolean = false,
) : Parcelable {

    constructor(data: Map<String, String>, title: String?, body: String?) : this(
        message = data["message"] ?: body,
        fromUserName = data["fromUserName"] ?: title,
        toUserId = data["toUserId"],
        messageId = data["messageId"],
        conversationId = data["conversationId"],
        adSubject = data["ad_subject"],
        numberOfAttachments = data["numberOfAttachments"]?.toIntOrNull() ?: 0,
        notificationId = data["notificationId"],
        hasAttachments = data["hasAttachments"].toBoolean(),
    )
}
