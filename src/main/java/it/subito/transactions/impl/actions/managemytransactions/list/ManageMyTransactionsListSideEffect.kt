/*
 * One-off effects of the list model: a retrieval failure carrying its TransactionException, a back
 * navigation, and a tab switch that states which role tab to show and whether only active
 * transactions are listed.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import androidx.compose.runtime.internal.StabilityInferred
import it.subito.transactions.api.common.exceptions.TransactionException
import app.mvi.MviEffect

internal sealed interface ManageMyTransactionsListSideEffect : MviEffect {
    @StabilityInferred(parameters = 0)
    data class RetrieveError(val error: TransactionException) :
        ManageMyTransactionsListSideEffect

    @StabilityInferred(parameters = 1)
    data object NavigateBack : ManageMyTransactionsListSideEffect

    @StabilityInferred(parameters = 1)
    data class SwitchTab(
        val isBuyerTab: Boolean,
        val showActiveOnly: Boolean
    ) : ManageMyTransactionsListSideEffect
}
