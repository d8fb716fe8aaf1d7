/*
 * Offers two flows of transaction element lists, one for purchases and one for sales. The NotNull
 * annotations state that neither getter returns null.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import it.subito.transactions.impl.common.domain.MMTTransactionElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ManageMyTransactionsListDataSource {
    @NotNull
    kotlinx.coroutines.flow.Flow<List<MMTTransactionElement>> getPurchaseTransactions();

    @NotNull
    kotlinx.coroutines.flow.Flow<List<MMTTransactionElement>> getSaleTransactions();
}
