/*
 * Builds the PendingIntent that opens when a message notification is tapped. It stacks two
 * activities, the inbox and then the conversation intent built by NotificationIntentInjector. The
 * user therefore lands in the conversation, and pressing back goes to the inbox.
 */
package com.fenlelia.messaging.core.notification.ui.action

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.addImmutableFlagIfNeeded
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.NotificationIntentInjector
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class NotificationContentIntentProvider(
    private val activityClassProvider: MessagingActivityClassProvider,
    private val notificationIntentInjector: NotificationIntentInjector,
    private val context: Context
) : ContentIntentProvider {
    override fun execute(message: NotificationMessage): PendingIntent? {
        val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context).apply {
            // Order matters: the first intent sits at the bottom of the back stack and the last
            // one is shown.
            addNextIntent(activityClassProvider.getInboxActivityIntent(context))
            addNextIntent(createConversationActivityIntent(message))
        }

        // Request code 0 is shared by all messages, so a matching earlier PendingIntent is reused
        // and its extras are updated.
        return stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_UPDATE_CURRENT.addImmutableFlagIfNeeded()
        )
    }

    private fun createConversationActivityIntent(message: NotificationMessage): Intent {
        return notificationIntentInjector.execute(message)
    }
}
