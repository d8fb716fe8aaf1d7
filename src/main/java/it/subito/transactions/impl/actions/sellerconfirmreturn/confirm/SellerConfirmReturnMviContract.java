/*
 * Binds the return-confirmation view model to its state, effect and intent types.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm;

import app.mvi.MviViewModel;

public interface SellerConfirmReturnMviContract extends MviViewModel<SellerConfirmReturnViewState, SellerConfirmReturnEvent, SellerConfirmReturnViewIntent> {
}
