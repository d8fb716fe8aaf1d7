/*
 * Builds a tracker event for a campaign shown on an ad detail page. createEvent wraps the given
 * event type and attaches a UI element whose id encodes the layout, the pulse id and the modal
 * flag. It then targets the ad through a CampaignAdDetailTarget carrying an SDRN id built from the
 * ad and list ids. Null ids are turned into empty strings rather than being rejected.
 */
package app.campaigns.mapping

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.campaigns.api.models.Layout

data class AdDetailCampaignPulseEvent(
    private val layoutType: Layout.Type,
    private val pulseId: String,
    private val eventType: EventType,
    private val adId: String?,
    private val listId: String?,
    private val isModal: Boolean,
) : TrackerEventBase() {

    override fun createEvent(): BaseRoutableEvent {
        val event = TrackerEvent(eventType)

        // Segments are appended in a fixed order: prefix, optional layout, pulse id, optional
        // modal suffix. For example, CARD_BLOCK with pulseId "x1" and isModal true gives
        // "ancillaryService-bodyblock-x1-modal", while UNKNOWN drops the layout segment.
        val elementId = StringBuilder("ancillaryService").apply {
            val layoutId = when (layoutType) {
                Layout.Type.LINK, Layout.Type.TEXTLINK -> "linkservizi"
                Layout.Type.CARD_BLOCK -> "bodyblock"
                Layout.Type.UNKNOWN -> null
            }
            layoutId?.let {
                append("-$it")
            }
            append("-$pulseId")
            if (isModal) {
                append("-modal")
            }
        }.toString()

        val uiElement = UIElement("acme", UIElement.UIType.Classified, adId.orEmpty(), elementId).apply {
            elementType = if (isModal) "modal" else "banner"
        }

        event.`object` = uiElement

        val target = CampaignAdDetailTarget(adId.orEmpty())
        // With both ids null, the path becomes "id:ad::list:".
        target.id = SchemaObjectWithoutType.buildSdrnId("acme", "classified", "id:ad:${adId.orEmpty()}:list:${listId.orEmpty()}")
        target.atType = "ClassifiedAd"
        event.target = target

        return event
    }
}
