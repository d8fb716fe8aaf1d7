/*
 * Navigation events that carry their notification source, while the reminder event also says
 * whether to request permission.
 */
package ui.navigation

import app.ui.contract2.NotificationKind

interface NavigationEvent {
    data class Navigate(val source: NotificationKind) : NavigationEvent
    data class ShowNotificationReminder(
        val source: NotificationKind,
        val shouldShowRequestPermission: Boolean,
    ) : NavigationEvent

    data object Undefined : NavigationEvent
}
