/*
 * Builds a click event for the buy or make-offer call to action on an ad detail screen. The event
 * is built once in the init block, and routableEvent then returns that same instance on every
 * call.
 */
package it.subito.addetail.impl.tracking

import ads2.ListingAd
import app.contact.ContactMethod
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.UIElement
import pulse.converters.toClassifiedAd

internal data class PulseAdOfferClick(
    private val ad: ListingAd,
    private val cta: ContactMethod?,
    private val fromStickyCta: Boolean,
) : TrackerEventBase() {

    private val event: TrackerEvent

    init {
        val clickEvent = TrackerEvent(EventType.Click)

        val uiType = UIElement.UIType.Content
        val uiName = "shipment"
        val uiTypeId = "buy_ad_detail"
        clickEvent.`object` = UIElement("subito", uiType, uiName, uiTypeId).apply {

            // Position suffix for the name. For example, cta Buy with fromStickyCta true gives the
            // name "Acquista - sticky banner" and the label "Acquista".
            val ctaName = if (fromStickyCta) "sticky banner" else "in page top"

            // Any other contact method, or a null cta, leaves both the name and the label null.
            this.name = when (cta) {
                ContactMethod.Buy -> "Acquista - $ctaName"
                ContactMethod.MakeOffer -> "Fai una Proposta - $ctaName"
                else -> null
            }

            this.label = when (cta) {
                ContactMethod.Buy -> "Acquista"
                ContactMethod.MakeOffer -> "Fai una Proposta"
                else -> null
            }

            // Links the clicked element to the ad it belongs to, converted to the classified-ad
            // schema object.
            this.inReplyTo = ad.toClassifiedAd()
        }

        // The target account is identified by the ad's userId.
        clickEvent.target = Account("subito", ad.userId)

        event = clickEvent
    }

    override fun routableEvent(): BaseRoutableEvent {
        return event
    }
}
