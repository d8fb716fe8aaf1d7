/*
 * Builds an engagement event for a tap on an ad's call button, using a Classified UI element named
 * click-on-call. The event is declared without an initializer, so it is assigned in init.
 */
package valvabex

import ads2.ListingAd
import ads2.UrnUtils
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement

class PhoneCallClickEvent(ad: ListingAd) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event: EngagementEvent

    init {
        // If UrnUtils.getAdId yields null for the ad's urn, the element id falls back to an empty
        // string.
        event = EngagementEvent(
            UIElement(
                "acmeads",
                UIElement.UIType.Classified,
                UrnUtils.getAdId(ad.urn) ?: "",
                "click-on-call"
            )
        )
    }
}
