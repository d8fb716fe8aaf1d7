/*
 * Tracks a change of the e-mail notification setting as an Update event on the
 * notification-settings form, with the setting's word in the form's action.
 */
package events

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Form

/**
 * Sent when the user turns the e-mail notifications of messages on ([Enabled]) or off ([Disabled]).
 */
sealed class EmailSettingEvent(private val setting: String) : TrackerEventBase() {

    /**
     * Built once per instance when it is constructed; since Enabled and Disabled are single
     * objects, each reuses one TrackerEvent, and routableEvent returns it every time. For Enabled
     * the action reads "email_notifications_enabled".
     */
    private val event = TrackerEvent(EventType.Update).apply {
        `object` = Form("subito", "notification-settings").apply { this.action = "email_notifications_$setting" }
    }

    override fun routableEvent(): BaseRoutableEvent = event

    data object Enabled : EmailSettingEvent("enabled")

    data object Disabled : EmailSettingEvent("disabled")
}
