/*
 * Builds the analytics click event for toggling the show-only-active filter, describing the button
 * and the page from the tab role and the filter value.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Page
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase

class ShowOnlyActiveTrackerEvent(
    isBuyer: Boolean,
    showOnlyActive: Boolean
) : TrackerEventBase() {
    /**
     * The event is built once in the property initializer during construction, so every call
     * returns the same instance.
     */
    override fun getEvent(): BaseRoutableEvent = event
    private val event: BaseRoutableEvent = TrackerEvent(EventType.Click).apply {
        `object` = UIElement(
            "acmemarket",
            UIElement.UIType.Content,
            "orders",
            "order-status-button",
        ).apply {
            elementType = "Button".lowercase()
            // Encodes the role as B or S and the filter as attivi or totali, e.g. isBuyer true and
            // showOnlyActive false end the label with "- B-totali".
            label = buildString {
                append("Mostra solo gli ordini attivi - ")
                append(if (isBuyer) "B" else "S")
                append("-")
                append(if (showOnlyActive) "attivi" else "totali")
            }
        }

        // The page identifier and pageName both come from buildListName with the same arguments,
        // so they always match.
        page = Page("acmemarket", "page", ManageMyTransactionsListNamesKt.buildListName(isBuyer, showOnlyActive)).apply {
            pageName = ManageMyTransactionsListNamesKt.buildListName(isBuyer, showOnlyActive)
        }
    }
}
