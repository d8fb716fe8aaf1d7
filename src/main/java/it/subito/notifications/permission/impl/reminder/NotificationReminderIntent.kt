/*
 * Lists the actions the reminder screen sends to its model, including the outcome of the
 * permission dialog.
 */
package it.subito.notifications.permission.impl.reminder

import app.mvi.ViewIntent

sealed class NotificationReminderIntent : ViewIntent {
    data object CloseClick: NotificationReminderIntent()
    data object EnablePushClick: NotificationReminderIntent()
    data class CloseAfterPermissionResult(val isGranted: Boolean) : NotificationReminderIntent()
}
