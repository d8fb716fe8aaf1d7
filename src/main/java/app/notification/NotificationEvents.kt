/*
 * Builds engagement tracking events for the notification-permission flow: clicks on the allow and
 * don't-allow popup buttons, and clicks on two plain buttons. Each event class creates its
 * TrackerEvent once, in a private field at construction, and getEvent returns that same instance
 * on every call. Both builders produce a Page-type UIElement with element type "Button"; only
 * popup events also carry a label.
 */
package app.notification

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement

object NotificationEvents {

    /**
     * Public so popup events can carry a label; the two permission-click classes below pass
     * "reminder" when isReminder is true and "first-view" otherwise.
     */
    fun buildPopupClickEvent(uiId: String, elementId: String, label: String): TrackerEvent =
        TrackerEvent(EventType.Engagement).apply {
            `object` = UIElement("marketplace", UIElement.UIType.Page, uiId, elementId)
                .also {
                    it.elementType = "Button"
                    it.label = label
                }
        }

    /**
     * Produces the same element as buildPopupClickEvent but leaves label unset.
     */
    private fun buildButtonClickEvent(uiId: String, elementId: String): TrackerEvent =
        TrackerEvent(EventType.Engagement).apply {
            `object` = UIElement(
                "marketplace",
                UIElement.UIType.Page,
                uiId,
                elementId
            )
                .also {
                    it.elementType = "Button"
                }
        }

    data class AllowPermissionClick(private val uiId: String, private val isReminder: Boolean) : TrackerEventBase() {
        private val trackerEvent = buildPopupClickEvent(uiId, "ok-popup", if (isReminder) "reminder" else "first-view")

        override fun getEvent(): BaseRoutableEvent = trackerEvent
    }

    data class NotAllowPermissionClick(private val uiId: String, private val isReminder: Boolean) : TrackerEventBase() {
        private val trackerEvent =
            buildPopupClickEvent(uiId, "dont-allow-popup", if (isReminder) "reminder" else "first-view")

        override fun getEvent(): BaseRoutableEvent = trackerEvent
    }

    data class SkipClick(private val uiId: String) : TrackerEventBase() {
        private val trackerEvent = buildButtonClickEvent(uiId, "non-ora-button")

        override fun getEvent(): BaseRoutableEvent = trackerEvent
    }

    data class EnableNotificationsClick(private val uiId: String) : TrackerEventBase() {
        private val trackerEvent = buildButtonClickEvent(uiId, "attiva-notifiche-button")

        override fun getEvent(): BaseRoutableEvent = trackerEvent
    }
}
