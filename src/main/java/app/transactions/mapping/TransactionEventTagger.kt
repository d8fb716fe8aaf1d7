/*
 * Mutates a tracker event's payload in place by suffixing its id and UI label with a tag; events
 * that aren't a TrackerEvent are left unchanged.
 */
package app.transactions.mapping

import app.tracking.event.TrackerEventBase
import app.transactions.model.CheckoutFlow
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.SchemaObjectWithId
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.transactions.impl.actions.buyermanagepayment.CyviRelTrackerEvent

/**
 * Example: id "pay" becomes "pay_dispute_available" and label "Pay" becomes
 * "Pay-dispute_available"; an object of both types gets both suffixes, and repeat calls append
 * again.
 */
fun CyviRelTrackerEvent.tagDisputeAvailability(isDisputeAvailable: Boolean) {
    val label = if (isDisputeAvailable) {
        "dispute_available"
    } else {
        "dispute_not_available"
    }

    (getEvent() as? TrackerEvent)?.run {
        (`object` as? SchemaObjectWithId)?.let { it.id = "${it.id}_$label" }
        (`object` as? UIElement)?.let { it.label = "${it.label}-$label" }
    }
}

fun TrackerEventBase.tagTransactionType(transactionType: CheckoutFlow) {
    (getEvent() as? TrackerEvent)?.run {
        // For CheckoutFlow.UNKNOWN the name is empty, so only "_" and "-" are appended.
        val label = transactionType.toTagName()
        (`object` as? SchemaObjectWithId)?.let { it.id = "${it.id}_$label" }
        (`object` as? UIElement)?.let { it.label = "${it.label}-$label" }
    }
}
