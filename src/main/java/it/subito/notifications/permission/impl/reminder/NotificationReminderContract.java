/*
 * Fixes the reminder's state, action and intent types for MviViewModel in one named contract.
 */
package it.subito.notifications.permission.impl.reminder;

import app.mvi.MviViewModel;

public interface NotificationReminderContract extends MviViewModel<NotificationReminderState, PermissionReminderAction, NotificationReminderIntent> {
}
