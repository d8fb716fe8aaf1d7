/*
 * Builds the tracking event sent when the radius search modal is closed: a click with a close
 * intent on a Back button of a listing page. The event is built once in init and returned by
 * getEvent, and only closeType changes its content.
 */
package app.tracking.radius

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement

data class PulseCloseEvent(private val closeType: CloseType) : TrackerEventBase() {
    override fun getEvent(): BaseRoutableEvent = event
    private val event: TrackerEvent

    init {
        event = TrackerEvent(EventType.Click).apply {
            name = "Radius Search Modal Quit"
            intent = EventType.Close

            `object` = UIElement("examplemarket", UIElement.UIType.Listing, "ralvedor", "dismiss").apply {
                elementType = "Button"
                label = "Back"
                position = closeType.value
            }

            page = Page("examplemarket", "page", Page.PageType.Listing.toString()).apply {
                pageType = Page.PageType.Listing
            }
        }
    }

    /**
     * The value becomes the button's position, so SYSTEM_BACK_BUTTON reports "System" and
     * TOP_BACK_BUTTON reports "Top".
     */
    enum class CloseType(val value: String) {
        TOP_BACK_BUTTON("Top"),
        SYSTEM_BACK_BUTTON("System")
    }
}
