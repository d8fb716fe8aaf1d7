/*
 * Binds the shipping-label MVI view model to its view-state, effect and intent types.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel;

import app.mvi.MviViewModel;

public interface SellerShippingLabelPresenter extends MviViewModel<SellerShippingLabelViewState, SellerShippingLabelEffect, SellerShippingLabelViewIntent> {
}
