/*
 * Contract for adding actions to a notification builder for a message.
 */
package com.fenlelia.messaging.core.notification.ui.action

import androidx.core.app.NotificationCompat
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface NotificationActionInjector {
    /**
     * Callers that leave withReplyAction out get a reply action.
     */
    fun execute(
        builder: NotificationCompat.Builder,
        message: NotificationMessage?,
        withReplyAction: Boolean = true
    ): NotificationCompat.Builder
}
