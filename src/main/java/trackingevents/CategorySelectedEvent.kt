package trackingevents

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.vertical.api.Vertical
import it.subito.vertical.api.toVerticalSlug

/** A category picked at a step of the legacy ad insertion, with its vertical and the step. */
class CategorySelectedEvent(vertical: Vertical, step: Int) : TrackerEventBase() {

    private val event = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "marketplace",
            UIElement.UIType.Form,
            "adin-step-$step",
            "adin-${vertical.toVerticalSlug()}-category",
        )
        name = "Select Category"
    }

    override fun getEvent(): BaseRoutableEvent = event
}
