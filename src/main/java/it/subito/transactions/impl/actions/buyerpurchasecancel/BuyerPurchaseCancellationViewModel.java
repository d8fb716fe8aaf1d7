/*
 * Binds the cancellation screen's MVI view model to its state, effect and view-intent types.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel;

import app.mvi.MviViewModel;

public interface BuyerPurchaseCancellationViewModel extends MviViewModel<BuyerPurchaseCancellationState, BuyerPurchaseCancellationEffect, BuyerPurchaseCancellationViewIntent> {
}
