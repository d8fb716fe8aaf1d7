package it.subito.transactions.impl.actions.managemytransactions.list;

import org.jetbrains.annotations.NotNull;

public final class ManageMyTransactionsListNamesKt {
    @NotNull
    public static final String buildListName(boolean z, boolean z2) {
        // For example, (true, false) gives "mmt_purchases_list-total" and (false, true) gives
        // "mmt_sales_list-active".
        return "mmt_" + (z ? "purchases" : "sales") + "_list-" + (z2 ? "active" : "total");
    }
}
