/*
 * Sorts by the transaction's updatedAt with the arguments swapped. compareValues ranks null below
 * any value, so after the swap, elements with a null date sort last.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import it.subito.transactions.impl.common.domain.MMTTransactionElement;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/** Orders transaction elements by date, newest first. */
public final class TransactionDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((MMTTransactionElement) obj2).getTransaction().getUpdatedAt(), ((MMTTransactionElement) obj).getTransaction().getUpdatedAt());
    }
}
