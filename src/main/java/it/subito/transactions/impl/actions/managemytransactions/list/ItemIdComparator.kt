/*
 * Treats two transaction list elements as the same item when their transactions have equal ids,
 * whatever their other fields hold.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import it.subito.transactions.impl.common.domain.MMTTransactionElement

class ItemIdComparator : (MMTTransactionElement, MMTTransactionElement) -> Boolean {
    override fun invoke(item1: MMTTransactionElement, item2: MMTTransactionElement): Boolean =
        item1.transaction.id == item2.transaction.id
}
