/*
 * One-time effects the list emits; its only case asks to open a transaction and carries its state,
 * its data and the buyer flag.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import it.subito.transactions.api.common.domain.MMTState
import it.subito.transactions.impl.common.domain.TransactionData
import app.mvi.MviEffect

internal sealed class ManageMyTransactionsSideEffect : MviEffect {
    data class OpenTransaction(
        val mmtState: MMTState,
        val transactionData: TransactionData,
        val isBuyer: Boolean
    ) : ManageMyTransactionsSideEffect()
}
