package it.subito.transactions.impl.actions.buyerreturn

import it.subito.mviarchitecture.api.MVISideEffect
import it.subito.transactions.api.IntegrationAction

/**
 * Interface for possible side effects.
 */
internal sealed interface BuyerItemReturnEffect : MVISideEffect {
    data object Close : BuyerItemReturnEffect
    /**
     * Confirm always sends BUYER_RETURN as the action here.
     */
    data class NavigateToTyp(val action: IntegrationAction) : BuyerItemReturnEffect
}
