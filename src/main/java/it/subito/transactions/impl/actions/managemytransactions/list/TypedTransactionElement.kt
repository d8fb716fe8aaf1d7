/*
 * Pairs a transaction list element with an isBuyer flag.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import it.subito.transactions.impl.common.domain.MMTTransactionElement

internal data class TypedTransactionElement(
    val element: MMTTransactionElement,
    val isBuyer: Boolean
)
