/*
 * Builds a click tracker event for the save action on a payout-method page; the element is built
 * once at construction and returned by event().
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import tracking.BaseClickEvent

data class SavePayoutMethodMPMClickEvent(
    private val methodType: PaymentSection
) : BaseClickEvent() {

    private val trackerEvent = TrackerEvent(
        EventType.Click
    ).apply {
        // The page name embeds methodType.toApiKey() and always ends in "-incoming", whatever
        // section is passed. The element name is the constant "save".
        `object` = UIElement(
            "subito",
            UIElement.UIType.Page,
            "mypayments-${methodType.toApiKey()}-incoming",
            "save"
        )
    }

    override fun event(): BaseRoutableEvent = trackerEvent
}
