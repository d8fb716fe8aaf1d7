/*
 * Builds a search engagement tracking event once, from the ad's type label and the search ID, and
 * returns that event from getEvent.
 */
package app.ui.binding6

import ads2.Ad
import app.classifieds.typeLabel
import app.search2.SearchEngagementEvent
import app.search2.SearchEngagementFactory
import app.search2.SearchTrackingInfo
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.objects.UIElement

class AdFavoriteTrackingEvent(
    ad: Ad,
    searchTrackingInfo: SearchTrackingInfo
) : TrackerEventBase() {

    private val event: SearchEngagementEvent

    init {
        // typeLabel may be null. In that case an empty string goes into the UIElement.
        val condition: String? = ad.typeLabel
        val parent = UIElement(
            "subito",
            UIElement.UIType.Classified,
            condition ?: "",
            "doubleclick_bigheart"
        )
        // The event is built once in init, so every getEvent call returns this same instance.
        event = SearchEngagementFactory.create(searchTrackingInfo.searchID, parent)
    }

    override fun getEvent(): BaseRoutableEvent = event
}
