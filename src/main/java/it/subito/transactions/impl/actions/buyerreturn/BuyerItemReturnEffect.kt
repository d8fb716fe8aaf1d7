/*
 * One-shot effects of the return screen: closing it, or moving on to the Typ step with an
 * integration action.
 */
package it.subito.transactions.impl.actions.buyerreturn

import it.subito.mviarchitecture.api.MVIState
import it.subito.transactions.api.IntegrationAction

/**
 * Interface for possible side effects.
 */
sealed interface BuyerItemReturnEffect : MVIState {
    data object Close : BuyerItemReturnEffect
    data class NavigateToTyp(val action: IntegrationAction) : BuyerItemReturnEffect
}
