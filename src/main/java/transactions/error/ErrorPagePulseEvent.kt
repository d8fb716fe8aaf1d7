/*
 * Tracking event for the transactions error page, built once at construction. It is a View event
 * whose UIElement id and label depend on the integration action. The event replies to an ad that
 * holds only the item id and targets the other user's account. toRoutableEvent returns this
 * prebuilt event.
 */
package transactions.error

import androidx.compose.runtime.internal.StabilityInferred
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.transactions.api.IntegrationAction

@StabilityInferred(parameters = 0)
internal data class ErrorPagePulseEvent(
    private val action: IntegrationAction,
    private val otherUserId: String,
    private val itemId: String,
) : TrackerEventBase() {
    private val event: TrackerEvent =
        TrackerEvent(EventType.View).apply {
            `object` = UIElement(
                "subito",
                UIElement.UIType.Content,
                "shipment",
                when (action) {
                    IntegrationAction.ERROR_USER_NOT_FOUND -> "seller-offer-error"
                    else -> "offered-price"
                },
            ).apply {
                // Any action outside these four error cases leaves the label null.
                label = when (action) {
                    IntegrationAction.ERROR_AD_NOT_FOUND -> "Acquisto completato - B"
                    IntegrationAction.ERROR_USER_NOT_FOUND -> "Profilo cancellato - S"
                    IntegrationAction.ERROR_TRANSACTION_UNAVAILABLE -> "Acquisto occupato - B"
                    IntegrationAction.ERROR_ALREADY_IN_PROGRESS -> "Acquisto in corso - B"
                    else -> null
                }
                // The reply-to ad carries only the item id, with empty title and category.
                inReplyTo = ClassifiedAd(
                    "subito",
                    itemId,
                    "",
                    "",
                )
            }
            target = Account("subito", otherUserId)
        }

    override fun toRoutableEvent(): BaseRoutableEvent = event
}
