/*
 * Event that carries a notification text and its kind: error, info or confirm.
 */
package app.ad.events

data class AdInNotification(val type: NotificationType, val text: String) : AdEvent {
    enum class NotificationType {
        ERROR, INFO, CONFIRM
    }
}
