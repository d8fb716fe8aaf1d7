/*
 * Builds the view tracking event for the category-selection step of the ad insertion form. It
 * optionally records the deep link that opened the form. The event is assembled once in init and
 * returned by getEvent.
 */
package app.tracking.events

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Form

data class ViewFormStepZero(private val deepLinkUrl: String?) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.View)

    init {
        event.`object` = Form("subito", "aif").apply {
            stepNumber = 900
            stepName = "category_selection"
            // The url is set only for a non-null link; otherwise it keeps the Form default.
            deepLinkUrl?.also { url = it }
        }
        event.apply {
            intent = EventType.Create
            name = "Ad Insertion Form Viewed"
        }
    }

    override fun getEvent(): BaseRoutableEvent = event
}
