/*
 * Declares the step one view model as an MviViewModel over its state, effect and intent types.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone;

import app.mvi.MviViewModel;

public interface SellerKYCStepOneView extends MviViewModel<SellerKYCStepOneViewState, SellerKYCStepOneEffect, SellerKYCStepOneViewIntent> {
}
