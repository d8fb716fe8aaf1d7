/*
 * Builds a view tracker event, not a click event, for a payout-method detail page, even though the
 * class extends BaseClickEvent. The Page object is created once at construction.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import tracking.BaseClickEvent

data class ViewPayoutMethodDetailPageEvent(
    private val methodType: PaymentSection
) : BaseClickEvent() {

    private val trackerEvent = TrackerEvent(
        EventType.View
    ).apply {
        // The page name follows the same "mypayments-<key>-incoming" pattern as the save click
        // event, so both events name the same page.
        `object` = Page(
            "subito",
            "page",
            "mypayments-${methodType.toApiKey()}-incoming"
        )
    }

    override fun event(): BaseRoutableEvent = trackerEvent
}
