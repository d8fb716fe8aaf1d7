/*
 * Observes one-shot side effects of the list screen and turns an open-transaction effect into
 * navigation to the detail destination. It rebuilds the list element from the effect's data and
 * state and passes the buyer flag along.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import it.subito.transactions.impl.common.domain.MMTTransactionElement

internal class NavigationSideEffectObserver(
    private val fragment: ManageMyTransactionsRoleSlideFragment
) : Observer<OneShotValue<ManageMyTransactionsSideEffect>> {
    override fun onChanged(sideEffect: OneShotValue<ManageMyTransactionsSideEffect>) {
        // When consume returns null the effect is skipped, so nothing navigates.
        sideEffect.consume()?.let { effect ->
            when (effect) {
                is ManageMyTransactionsSideEffect.OpenTransaction -> {
                    fragment.findNavController().navigate(
                        ToManageMyTransactionsDetailDirections(
                            MMTTransactionElement(effect.transactionData, effect.mmtState),
                            effect.isBuyer
                        )
                    )
                }
            }
        }
    }
}
