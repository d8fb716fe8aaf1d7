package app.dornelix

import ads2.Ad
import app.classifieds.typeLabel
import app.tracking.event.TrackerEventBase
import ad.pulse.events.AdDetailPages
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement

/**
 * Notify a user clicking on the share icon positioned near the ad
 */
data class DorneLixClick(private val ad: Ad) : TrackerEventBase() {

    /**
     * The element id is the prefix DorneLixSocial extends with a target suffix. A missing type
     * label is sent as an empty string, never null.
     */
    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent = EngagementEvent(
        UIElement(
            "subito",
            UIElement.UIType.Classified,
            ad.typeLabel ?: "",
            "sharing-icon-near-ad"
        ).apply {
            elementType = "Button"
        }
    ).apply { page = AdDetailPages.getAdDetailPage() }
}
