/*
 * Describes the tracking event sent when the heart counter on an ad is clicked. It is a click
 * event whose object is a button UI element and whose target is the ad converted to a
 * classified-ad object.
 */
package it.subito.addetailgeneralinfo.impl

import ads2.Ad
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import pulse.converters.toClassifiedAd

class FavoritesCountClickPulseEvent(
    private val ad: Ad
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once when the object is constructed, so getEvent returns the same instance on every
     * call.
     */
    private val event: BaseRoutableEvent =
        TrackerEvent(EventType.Click).apply {
            `object` = UIElement(
                "examplemarket",
                UIElement.UIType.Button,
                "element",
                "heart_counter"
            )
            target = ad.toClassifiedAd()
            name = "Click on Heart counter"
        }

    /**
     * Equality and hashCode depend only on the ad, so two events for equal ads compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FavoritesCountClickPulseEvent) return false

        if (ad != other.ad) return false

        return true
    }

    override fun hashCode(): Int = ad.hashCode()

    override fun toString(): String = "FavoritesCountClickPulseEvent(ad=$ad)"
}
