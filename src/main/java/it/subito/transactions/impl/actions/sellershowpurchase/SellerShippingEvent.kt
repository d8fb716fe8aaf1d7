package it.subito.transactions.impl.actions.sellershowpurchase

import androidx.compose.runtime.internal.StabilityInferred
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement

@StabilityInferred(parameters = 0)
abstract class SellerShippingEvent(
    type: EventType,
    action: String,
    label: String,
    senderId: String,
    itemId: String,
) : TrackerEventBase() {

    private val event = TrackerEvent(type).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "shipment",
            action
        ).apply {
            this.label = label
            inReplyTo = ClassifiedAd("subito", itemId, "", "")
        }
        target = Account("subito", senderId)
    }

    final override fun routableEvent(): BaseRoutableEvent = event

    @StabilityInferred(parameters = 1)
    data class ShippingLabelViewEvent(
        private val senderId: String,
        private val itemId: String
    ) : SellerShippingEvent(
        type = EventType.View,
        action = "waiting_label",
        label = "Creazione etichetta in corso - S",
        senderId = senderId,
        itemId = itemId
    )

    @StabilityInferred(parameters = 1)
    data class PurchaseRefusalViewEvent(
        private val senderId: String,
        private val itemId: String
    ) : SellerShippingEvent(
        type = EventType.View,
        action = "refuse_selling",
        label = "Rifiuta la richiesta - S",
        senderId = senderId,
        itemId = itemId
    )

    @StabilityInferred(parameters = 1)
    data class PurchaseRefusalConfirmClickEvent(
        private val senderId: String,
        private val itemId: String
    ) : SellerShippingEvent(
        type = EventType.Click,
        action = "refuse_selling",
        label = "Rifiuta la richiesta - S",
        senderId = senderId,
        itemId = itemId
    )
}
