/*
 * Ties the purchase conclusion view model to its view state, side effect and intent types.
 */
package it.subito.transactions.impl.actions.close;

import app.mvi.MviViewModel;

public interface BuyerPurchaseConclusionContract
        extends MviViewModel<BuyerPurchaseConclusionViewState, BuyerPurchaseConclusionSideEffect, BuyerPurchaseConclusionViewIntent> {
}
