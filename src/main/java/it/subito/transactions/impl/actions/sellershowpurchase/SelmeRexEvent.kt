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
abstract class SelmeRexEvent(
    type: EventType,
    label: String,
    senderId: String,
    itemId: String,
) : TrackerEventBase() {

    private val event = TrackerEvent(type).apply {
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "shipment",
            "accept_selling"
        ).apply {
            this.label = label
            inReplyTo = ClassifiedAd("subito", itemId, "", "")
        }
        target = Account("subito", senderId)
    }

    final override fun routableEvent(): BaseRoutableEvent = event

    @StabilityInferred(parameters = 1)
    data class PayoutAccountViewEvent(
        private val senderId: String,
        private val itemId: String
    ) : SelmeRexEvent(
        type = EventType.View,
        label = "Profilo fiscale - S step 2",
        senderId = senderId,
        itemId = itemId
    )

    @StabilityInferred(parameters = 1)
    data class PayoutAccountClickAcceptAndContinueEvent(
        private val senderId: String,
        private val itemId: String
    ) : SelmeRexEvent(
        type = EventType.Click,
        label = "Profilo fiscale (inserimento info) - S step 2a",
        senderId = senderId,
        itemId = itemId
    )

    @StabilityInferred(parameters = 1)
    data class PayoutAccountClickEditEvent(
        private val senderId: String,
        private val itemId: String
    ) : SelmeRexEvent(
        type = EventType.Click,
        label = "Profilo fiscale (modifica) - S step 2b",
        senderId = senderId,
        itemId = itemId
    )

    @StabilityInferred(parameters = 1)
    data class TransferMethodsViewEvent(
        private val senderId: String,
        private val itemId: String
    ) : SelmeRexEvent(
        type = EventType.View,
        label = "Collega il tuo conto - S step 3",
        senderId = senderId,
        itemId = itemId
    )

    @StabilityInferred(parameters = 1)
    data class TransferMethodsClickAcceptAndContinueEvent(
        private val senderId: String,
        private val itemId: String
    ) : SelmeRexEvent(
        type = EventType.Click,
        label = "Collega il tuo conto (inserimento info) - S step 3a",
        senderId = senderId,
        itemId = itemId
    )

    @StabilityInferred(parameters = 1)
    data class TransferMethodsClickEditEvent(
        private val senderId: String,
        private val itemId: String
    ) : SelmeRexEvent(
        type = EventType.Click,
        label = "Collega il tuo conto (modifica) - S step 3b",
        senderId = senderId,
        itemId = itemId
    )
}
