/*
 * Holds the texts and enable-button flag for the reminder screen; defaults are empty texts with
 * the button hidden.
 */
package it.subito.notifications.permission.impl.reminder

import app.mvi.ViewState2 as ViewState

data class NotificationReminderState(
    val title: String = "",
    val subtitle: String = "",
    val enableButtonVisible: Boolean = false,
) : ViewState
