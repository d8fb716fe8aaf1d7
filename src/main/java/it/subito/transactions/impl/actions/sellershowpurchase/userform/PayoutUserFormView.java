/*
 * Declares the payout form view model as an MviViewModel over its state, CategorySelectionModel
 * and intent types.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform;

import app.mvi.MviViewModel;

public interface PayoutUserFormView extends MviViewModel<PayoutUserFormViewState, CategorySelectionModel, PayoutUserFormViewIntent> {
}
