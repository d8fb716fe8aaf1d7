/*
 * Builds the Intent that opens the reminder activity. It puts the notification source and the
 * permission-request switch as extras named "source" and "shouldShowRequestPermission".
 */
package it.subito.notifications.permission.impl.reminder

import android.content.Context
import android.content.Intent
import app.ui.contract2.NotificationKind

data class NotificationReminderRouterImpl(private val context: Context) {

    fun createIntent(
        source: NotificationKind,
        shouldShowRequestPermission: Boolean
    ): Intent =
        Intent(context, NotificationReminderActivity::class.java)
            .putExtra("source", source)
            .putExtra("shouldShowRequestPermission", shouldShowRequestPermission)

}
