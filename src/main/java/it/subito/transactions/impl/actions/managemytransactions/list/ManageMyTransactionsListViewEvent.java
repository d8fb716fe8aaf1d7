/*
 * Builds one view tracking event for the transactions list. The constructor fills it in once, and
 * getEvent returns it unchanged. The UI element and the page both follow the same two inputs, the
 * tab role and the active-only filter.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import androidx.compose.runtime.internal.StabilityInferred;

import app.tracking.event.TrackerEventBase;

import com.oblera.shared.events.schema.EventType;
import com.oblera.shared.events.schema.events.BaseRoutableEvent;
import com.oblera.shared.events.schema.events.TrackerEvent;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.UIElement;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ManageMyTransactionsListViewEvent extends TrackerEventBase {
    @NotNull
    private final TrackerEvent event;

    public ManageMyTransactionsListViewEvent(boolean isBuyerTab, boolean showOnlyActive) {
        TrackerEvent trackerEvent = new TrackerEvent(EventType.View);
        String parent = isBuyerTab ? "purchases" : "sales";
        StringBuilder sb = new StringBuilder();
        sb.append(isBuyerTab ? "Acquisti" : "Vendite");
        sb.append(" - ");
        sb.append(isBuyerTab ? "B" : "S");
        sb.append("-");
        sb.append(showOnlyActive ? "attivi" : "totali");
        // For a seller tab showing all transactions, the element name is "sales_list-total" and
        // its label is "Vendite - S-totali".
        UIElement uIElement = new UIElement("subito", UIElement.UIType.Content, "orders", parent + "_list-" + (showOnlyActive ? "active" : "total"));
        uIElement.label = sb.toString();
        trackerEvent.object = uIElement;
        // The page id and pageName both come from buildListName, for example
        // "mmt_purchases_list-active" for buyer with active only. So the element name above is the
        // page name without its "mmt_" prefix.
        Page page = new Page("subito", "page", ManageMyTransactionsListNamesKt.buildListName(isBuyerTab, showOnlyActive));
        page.pageName = ManageMyTransactionsListNamesKt.buildListName(isBuyerTab, showOnlyActive);
        trackerEvent.page = page;
        this.event = trackerEvent;
    }

    @Override
    @NotNull
    public final BaseRoutableEvent getEvent() {
        return this.event;
    }
}
