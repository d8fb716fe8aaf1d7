/*
 * Derives the notification id for a message's error notification from its key plus a suffix string
 * resource.
 */
package com.fenlelia.messaging.core.notification.ui.action

import android.content.Context
import com.fenlelia.messaging.core.notification.data.usecase.NotificationIdProvider
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider

open class NotificationErrorIdProvider(
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val context: Context,
    private val notificationIdProvider: NotificationIdProvider
) {
    open fun execute(key: String?): Int {
        // A null key becomes the text "null" before the suffix, so all null keys map to the same
        // id.
        return notificationIdProvider.execute(key + context.getString(resourceProvider.notificationIdErrorSuffix))
    }
}
