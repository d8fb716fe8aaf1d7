/*
 * Turns a NotificationMessage into the text shown in a notification body, optionally prefixed with
 * a name. execute picks the body, and executeWithUsername adds a prefix that
 * extractUsernameForNotification chooses.
 */
package com.fenlelia.messaging.core.notification.ui.action

import android.content.Context
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

private const val COLON = ":"

private const val SPACE = " "

open class NotificationMessageFormatter(
    private val context: Context?,
    userNameProvider: UserNameProvider?
) {

    /**
     * With no context this default is an empty string.
     */
    private val defaultNotificationContent = context?.resources
        ?.getString(R.string.mc_default_notification_body) ?: ""
    protected val username: String = userNameProvider?.provideUserName().orEmpty()

    fun execute(
        message: NotificationMessage?
    ): String = when {
        message == null ->
            defaultNotificationContent
        message.message?.isNotEmpty() == true ->
            message.message.toString()
        message.numberOfAttachments > 0 && context != null ->
            context.resources.getQuantityString(
                R.plurals.mc_inbox_number_of_attachments,
                message.numberOfAttachments,
                message.numberOfAttachments
            )
        else ->
            defaultNotificationContent
    }

    fun executeWithUsername(
        message: NotificationMessage?
    ): String = extractUsernameForNotification(message) + SPACE + execute(message)

    open fun extractUsernameForNotification(message: NotificationMessage?): String {
        if (message == null) {
            return ""
        }
        // Direction 0 uses the sender's name plus a colon, or an empty string when the name is
        // null. Any other direction uses this formatter's own username.
        return when (message.direction) {
            0 -> message.fromUserName?.plus(COLON).orEmpty()
            else -> username + COLON
        }
    }
}
