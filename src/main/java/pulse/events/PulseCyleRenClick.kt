/*
 * Builds a click tracker event for the follow-seller button. The UI element's last value is
 * unfollow_seller when isFavorite is true and follow_seller otherwise, and the event's target is
 * the ad converted by toClassifiedAd.
 */
package pulse.events

import ads2.Ad
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import pulse.converters.toClassifiedAd

internal data class PulseCyleRenClick(
    val ad: Ad,
    val isFavorite: Boolean,
) : TrackerEventBase() {

    /**
     * Built once at construction, so every getEvent() call returns the same event instance.
     */
    private val event =
        TrackerEvent(EventType.Click).apply {
            `object` = UIElement(
                "example",
                UIElement.UIType.Button,
                "element",
                if (isFavorite) "unfollow_seller" else "follow_seller"
            )
            target = ad.toClassifiedAd()
            name = "Click on Follow Seller"
        }

    override fun getEvent(): BaseRoutableEvent {
        return event
    }
}
