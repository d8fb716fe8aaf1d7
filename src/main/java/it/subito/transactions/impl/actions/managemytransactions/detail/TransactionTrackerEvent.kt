/*
 * Builds analytics tracker events for a transaction shown on the purchases or sales tab. The
 * sealed base takes the transaction, the tab, the event type and an optional position and screen
 * label. Its constructor assembles one TrackerEvent with an account target, a UI element object
 * and a page, and getEvent returns that prebuilt event. The six subclasses differ only in which
 * arguments they pass, and only TransactionTrackerEventC forwards a position; the others pass
 * null.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.impl.common.domain.TransactionData
import app.text.slugify
import app.tracking.event.TrackerEventBase
import ads2.UrnUtils

sealed class TransactionTrackerEvent private constructor(
    data: TransactionData,
    isBuyerTab: Boolean,
    eventType: EventType,
    position: String?,
    screenLabel: String?
) : TrackerEventBase() {
    class TransactionTrackerEventA(
        data: TransactionData,
        isBuyerTab: Boolean,
        eventType: EventType,
        screenLabel: String? = null,
    ) : TransactionTrackerEvent(
        data = data,
        isBuyerTab = isBuyerTab,
        eventType = eventType,
        screenLabel = screenLabel,
        position = null
    )

    class TransactionTrackerEventB(
        data: TransactionData,
        isBuyerTab: Boolean,
        eventType: EventType,
        screenLabel: String? = null,
    ) : TransactionTrackerEvent(
        data = data,
        isBuyerTab = isBuyerTab,
        eventType = eventType,
        screenLabel = screenLabel,
        position = null
    )

    class TransactionTrackerEventC(
        data: TransactionData,
        isBuyerTab: Boolean,
        eventType: EventType,
        position: String?,
        screenLabel: String?,
    ) : TransactionTrackerEvent(
        data = data,
        isBuyerTab = isBuyerTab,
        eventType = eventType,
        position = position,
        screenLabel = screenLabel
    )

    class TransactionTrackerEventD(
        data: TransactionData,
        isBuyerTab: Boolean,
        eventType: EventType,
        screenLabel: String? = null,
    ) : TransactionTrackerEvent(
        data = data,
        isBuyerTab = isBuyerTab,
        eventType = eventType,
        screenLabel = screenLabel,
        position = null
    )

    class TransactionTrackerEventE(
        data: TransactionData,
        isBuyerTab: Boolean,
        eventType: EventType,
        screenLabel: String? = null,
    ) : TransactionTrackerEvent(
        data = data,
        isBuyerTab = isBuyerTab,
        eventType = eventType,
        screenLabel = screenLabel,
        position = null
    )

    class TransactionTrackerEventF(
        data: TransactionData,
        isBuyerTab: Boolean,
        eventType: EventType,
        screenLabel: String? = null,
    ) : TransactionTrackerEvent(
        data = data,
        isBuyerTab = isBuyerTab,
        eventType = eventType,
        screenLabel = screenLabel,
        position = null
    )

    final override fun getEvent(): BaseRoutableEvent = event
    /**
     * Built once at construction. The constructor parameters are not stored as properties, so this
     * initializer is their only use.
     */
    private val event: BaseRoutableEvent = TrackerEvent(eventType).apply {
        // The target account is the buyer id on the buyer tab and the seller id otherwise.
        target = Account("subito", if (isBuyerTab) data.buyerId else data.sellerId)
        // The element id joins the tab, the slugified remote state name and an optional position
        // with the type. For example, the buyer tab, remote state "Shipped", position "top" and
        // type T give purchases_<slug of Shipped>_top_T. A state that is not TrxState.Named leaves
        // an empty segment, as in sales__T.
        `object` = UIElement(
            "subito",
            UIElement.UIType.Content,
            "orders",
            "${if (isBuyerTab) "purchases" else "sales"}_${
                (data.state as? TrxState.Named)?.remote?.let { slugify(it) }.orEmpty()
            }_${buildString {
                if (!position.isNullOrBlank()) {
                    append(position)
                    append("_")
                }
                append(data.type)
            }}",
        ).apply {
            // Uses the screen label unless it is null or blank, and otherwise the transaction
            // label, then appends " - B-" or " - S-" and the type. For example, a null
            // screenLabel, state label "Paid", the seller tab and type T give "Paid - S-T".
            label = "${
                if (screenLabel.isNullOrBlank()) {
                    data.getTransactionLabel()
                } else screenLabel
            } - ${if (isBuyerTab) "B" else "S"}-${data.type}"
            // Points at the ad through the list URN derived from data.itemId, with the two
            // remaining fields left empty.
            inReplyTo = ClassifiedAd(
                "subito",
                UrnUtils.toListUrn(data.itemId),
                "",
                "",
            )
        }
        // The name from buildPageName is both passed to the Page constructor and assigned to
        // pageName.
        page = Page(
            "subito",
            "page",
            data.buildPageName(isBuyerTab)
        ).apply {
            pageName = data.buildPageName(isBuyerTab)
        }
    }

}
