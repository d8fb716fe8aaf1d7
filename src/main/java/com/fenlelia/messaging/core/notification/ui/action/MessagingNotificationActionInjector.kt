/*
 * Adds an inline reply action to a notification builder on request. execute decides whether to add
 * it, createReplyAction builds the action and its RemoteInput, labelled from a hint resource
 * filled with the sender's name, and createReplyActionPendingIntent wraps a broadcast to
 * DirectReplyBroadcastReceiver. Each time an action is built, the current time from timeProvider
 * goes into that intent.
 */
package com.fenlelia.messaging.core.notification.ui.action

import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.addMutableFlagIfNeeded
import com.fenlelia.messaging.core.notification.ui.DirectReplyBroadcastReceiver
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class MessagingNotificationActionInjector(
    private val context: Context,
    private val activityClassProvider: MessagingActivityClassProvider,
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val timeProvider: TimeProvider
) : NotificationActionInjector {

    override fun execute(
        builder: NotificationCompat.Builder,
        message: NotificationMessage?,
        withReplyAction: Boolean
    ): NotificationCompat.Builder {
        var builderV = builder
        // When no reply action is wanted, the builder comes back exactly as given.
        if (withReplyAction) {
            val replyAction = createReplyAction(message)
            builderV = builderV.addAction(replyAction)
        }
        return builderV
    }

    fun createReplyAction(message: NotificationMessage?): NotificationCompat.Action {
        val userName: String? = message?.fromUserName
        // A hint resource id of 0 means no label is configured
        val replyLabel: String = if (resourceProvider.notificationInlineReplyHint != 0) {
            // The hint is filled with the sender's name, or with an empty string when there is no
            // name to show.
            context.resources.getString(
                resourceProvider.notificationInlineReplyHint,
                if (userName.isNotEmpty()) userName else ""
            )
        } else {
            ""
        }

        // The typed reply is stored under this result key, so whatever reads it must use the same
        // string.
        val remoteInput = RemoteInput.Builder("com.fenlelia.messaging.getUi.utils.ReplyAction")
        if (!TextUtils.isEmpty(replyLabel)) {
            remoteInput.setLabel(replyLabel)
        }

        // replyLabel is also the action title, even when empty; setAllowGeneratedReplies lets the
        // system offer suggested replies.
        return NotificationCompat.Action.Builder(
            R.drawable.ic_send_message_24dp,
            replyLabel,
            createReplyActionPendingIntent(message)
        ).addRemoteInput(remoteInput.build())
            .setAllowGeneratedReplies(true)
            .build()
    }

    fun createReplyActionPendingIntent(message: NotificationMessage?): PendingIntent? {
        // With no message the action is built with a null intent.
        if (message == null) {
            return null
        }
        val directReplyIntent =
            DirectReplyBroadcastReceiver.newIntent(
                context,
                message,
                timeProvider.time.toString()
            )

        // Request code 5000 is the same for every message, so an intent matching an earlier one
        // reuses that PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras.
        return PendingIntent.getBroadcast(
            context,
            5000,
            directReplyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.addMutableFlagIfNeeded()
        )
    }
}
