/*
 * Builds a list name from the role and the filter. For example, buyer with active only gives
 * "mmt_purchases_list-active", and seller with all gives "mmt_sales_list-total".
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import org.jetbrains.annotations.NotNull;

public final class ManageMyTransactionsListNamesKt {
    @NotNull
    public static final String buildListName(boolean isBuyer, boolean showOnlyActive) {
        return "mmt_" + (isBuyer ? "purchases" : "sales") + "_list-" + (showOnlyActive ? "active" : "total");
    }
}
