/*
 * Builds one engagement event for a click on an advertiser link in the ad detail screen, tagging a
 * classified UI element with the ad id and the click source's string value.
 */
package it.subito.addetail.impl.tracking

import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

class AdDetailEngagementEvent(
    private val adId: String,
    private val openFrom: AdvertiserClickSource
) : TrackerEventBase() {

    enum class AdvertiserClickSource(val value: String) {
        AdvertiserHeaderTop("click-on-name-AD-Detail"),
        AdvertiserHeaderBottom("click-on-name-advertiser-AD-Detail"),
        AdvertiserPrivateOnlineAds("click-on-active_ads-advertiser-AD-Detail")
    }

    override fun getEvent(): BaseRoutableEvent = engagementEvent
    /**
     * Built on the first getEvent call and reused after that.
     */
    private val engagementEvent: BaseRoutableEvent by lazy {
        val element = UIElement(
            "marketplace",
            UIElement.UIType.Classified,
            adId,
            openFrom.value
        )
        EngagementEvent(element)
    }

}
