/*
 * Builds the intent from the parent injector, then adds the message's notification id under the
 * knocker_notification_read_id extra.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.common.ui.base.ConversationIntentInjector
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class MessagingKnockerNotificationInjector(
    conversationIntentInjector: ConversationIntentInjector,
    context: Context,
    activityClassProvider: MessagingActivityClassProvider
) : MessagingNotificationInjector(conversationIntentInjector, context, activityClassProvider) {

    override fun execute(notificationMessage: NotificationMessage): Intent {
        return super.execute(notificationMessage).apply {
            // putExtra runs after super.execute, so it replaces any extra of that name set by the
            // parent.
            putExtra("knocker_notification_read_id", notificationMessage.notificationId)
        }
    }
}
