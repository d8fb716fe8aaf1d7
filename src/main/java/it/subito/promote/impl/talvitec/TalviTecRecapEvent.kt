/*
 * Builds a view tracking event for the form step named recap-pf. The form is tagged with the entry
 * point's source tag and linked to the ad, and every paid option of every group is listed as a
 * premium feature with its price. The event intent comes from the entry point, and everything is
 * assembled once in init.
 */
package it.subito.promote.impl.talvitec

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Form
import com.oblera.shared.events.schema.objects.PremiumFeature
import com.oblera.shared.events.schema.objects.SchemaObjectWithType
import app.tracking.event.TrackerEventBase
import promote.api.AdPromoteProperties
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOptionGroup
import promote.mapping.toClassifiedAd
import promote.mapping.toEventType
import promote.mapping.toSourceTag

class TalviTecRecapEvent(
    entryPoint: PromoteEntryPoint,
    adProperties: AdPromoteProperties,
    list: ArrayList<PaidOptionGroup>
) : TrackerEventBase() {
    private val event: TrackerEvent

    init {
        var talviTec: ArrayList<PremiumFeature>

        val model = TrackerEvent(EventType.View)

        val form = Form("subito", entryPoint.toSourceTag()).apply {
            stepName = "recap-pf"
            // Manage-ads and homepage entry points get step number 2000, and any other entry point
            // gets 4000.
            stepNumber =
                if (entryPoint == PromoteEntryPoint.MANAGE_ADS || entryPoint == PromoteEntryPoint.HOMEPAGE) {
                    2000
                } else {
                    4000
                }
            relatedTo = adProperties.toClassifiedAd()
        }

        val itemList = ArrayList<SchemaObjectWithType>()

        for (paidOptionGroup in list) {
            // A fresh list is filled for each group and then appended, so the items stay in group
            // order and then option order.
            talviTec = ArrayList()

            for (paidOption in paidOptionGroup.talviTec) {
                talviTec.add(
                    PremiumFeature("subito", paidOption.name).apply {
                        // The price is divided by 100.0, so a price of 1250 is reported as a unit
                        // total of 12.5.
                        unitTotal = (paidOption.price / 100.0)
                    }
                )
            }
            itemList.addAll(talviTec)
        }

        form.items = itemList
        model.`object` = form
        model.intent = entryPoint.toEventType()
        event = model
    }

    override fun getEvent(): BaseRoutableEvent {
        return event
    }
}
