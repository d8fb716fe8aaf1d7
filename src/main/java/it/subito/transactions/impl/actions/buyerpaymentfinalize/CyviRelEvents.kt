package it.subito.transactions.impl.actions.buyerpaymentfinalize

import app.search2.setCustomField
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.transactions.impl.actions.close.ShipmentEvent

/*
 * The payment page's tracker events, written from the presenter's calls: shipment UI elements on the ad
 * (`adUrn`) towards the other party (`otherUserId`), with the labels of this folder's payment events.
 */

internal class CyviRelPageViewEvent(otherUserId: String, adUrn: String) :
    ShipmentEvent(EventType.View, "payment", "Pagamento - B", otherUserId, adUrn)

internal class InfoLinkClickEvent(otherUserId: String, adUrn: String) :
    ShipmentEvent(EventType.Click, "payment", "Leggi termini e condizioni - Pagamento - B", otherUserId, adUrn)

internal class PayClickEvent(otherUserId: String, adUrn: String, shippingSelected: String) :
    ShipmentEvent(EventType.Click, "payment", "Paga - Pagamento - B", otherUserId, adUrn) {
    init {
        ((getEvent() as TrackerEvent).`object` as UIElement).setCustomField("shipping_selected", shippingSelected)
    }
}

internal class PaymentCompletedEvent(otherUserId: String, adUrn: String, shippingSelected: String) :
    ShipmentEvent(EventType.View, "payment_feedback", "Pagamento effettuato - B", otherUserId, adUrn) {
    init {
        ((getEvent() as TrackerEvent).`object` as UIElement).setCustomField("shipping_selected", shippingSelected)
    }
}

/** A buy-now purchase: the ad's title and category on the purchase event. */
internal class PurchaseTrackingEvent(
    type: EventType,
    otherUserId: String,
    adUrn: String,
    purchaseType: String,
    title: String,
    category: String,
) : ShipmentEvent(type, "purchase", purchaseType, otherUserId, adUrn) {
    init {
        ((getEvent() as TrackerEvent).`object` as UIElement).apply {
            setCustomField("title", title)
            setCustomField("category", category)
        }
    }
}
