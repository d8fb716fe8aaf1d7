/*
 * Declares the step two view model as an MviViewModel over its state, event and intent types.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo;

import app.mvi.MviViewModel;

public interface SellerKYCStepTwoView extends MviViewModel<SellerKYCStepTwoViewState, SellerKYCStepTwoEvent, SellerKYCStepTwoViewIntent> {
}
