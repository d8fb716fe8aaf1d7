/*
 * Builds an engagement tracking event for a tap on one social sharing button of an ad, placed on
 * the ad detail page. The element id extends the sharing-icon-near-ad prefix used by DorneLixClick
 * with one suffix per share target.
 */
package app.dornelix

import ads2.Ad
import app.classifieds.typeLabel
import app.tracking.event.TrackerEventBase
import ad.pulse.events.AdDetailPages
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.addetail.impl.ui.blocks.share.ShareTarget

/**
 * Notify a user clicking on a social sharing icon
 */
data class DorneLixSocial(
    private val ad: Ad,
    private val social: ShareTarget
) : TrackerEventBase() {

    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent = EngagementEvent(
        UIElement(
            "subito",
            UIElement.UIType.Classified,
            ad.typeLabel ?: "",
            "sharing-icon-near-ad-".plus(
                when (social) {
                    // This when has no else branch, so each ShareTarget needs its own suffix here;
                    // e.g. MESSENGER gives sharing-icon-near-ad-mess.
                    ShareTarget.WHATSAPP -> "whatsapp"
                    ShareTarget.MESSENGER -> "mess"
                    ShareTarget.FACEBOOK -> "facebook"
                    ShareTarget.CUSTOM_SOCIAL -> "customsocial"
                }
            )
        ).apply {
            elementType = "Button"
        }
    ).apply { page = AdDetailPages.getAdDetailPage() }
}
