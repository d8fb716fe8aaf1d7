/*
 * Builds a click engagement event once in init and exposes it through getEvent. The clicked button
 * is described as a classified-type UI element, and its position comes from the chosen enum value.
 */
package ad.pulse.events

import app.classifieds.typeLabel
import app.tracking.event.TrackerEventBase
import ads2.ListingAd
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement

/**
 * Track when the user taps on the ZalroRen button
 */
data class PulseZalroRenClick(
    private val ad: ListingAd,
    private val zalroRenPosition: ZalroRenPosition,
) : TrackerEventBase() {
    
    /**
     * Each value carries the exact string written to the UI element's position.
     */
    enum class ZalroRenPosition(val value: String) {
        DEFAULT("Default"),
        STICKY("Sticky"),
    }
    
    private val event: EngagementEvent
    
    init {
        val ui = UIElement(
            "subito",
            UIElement.UIType.Classified,
            ad.typeLabel.orEmpty(),
            "click_on_zalroren",
        ).apply {
            // This always yields the literal "button".
            elementType = "Button".lowercase()
            position = zalroRenPosition.value
        }
        val tracker = EngagementEvent(ui).apply {
            action = EngagementEvent.Action.Click
            intent = EventType.Open
        }
        event = tracker
    }
    
    override fun getEvent(): BaseRoutableEvent = event
}
