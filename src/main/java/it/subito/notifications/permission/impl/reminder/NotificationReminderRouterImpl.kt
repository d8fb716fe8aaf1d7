package it.subito.notifications.permission.impl.reminder

import android.content.Context
import android.content.Intent
import app.ui.contract2.NotificationKind

/**
 * The receiving side has to read these extras under the exact keys "source" and
 * "shouldShowRequestPermission".
 */
data class NotificationReminderRouterImpl(private val context: Context) {

    fun createIntent(
        source: NotificationKind,
        shouldShowRequestPermission: Boolean
    ): Intent =
        Intent().setClassName(context, NOTIFICATION_REMINDER_ACTIVITY)
            .putExtra("source", source)
            .putExtra("shouldShowRequestPermission", shouldShowRequestPermission)

}

// The reminder screen is named by class while it is out of the build (its compose screen and model wait on their MVI base).
private const val NOTIFICATION_REMINDER_ACTIVITY = "it.subito.notifications.permission.impl.reminder.NotificationReminderActivity"
