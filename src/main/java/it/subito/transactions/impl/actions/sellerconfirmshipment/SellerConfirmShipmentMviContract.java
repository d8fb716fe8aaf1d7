/*
 * Binds the shipment-confirmation view model to its state, effect and intent types.
 */
package it.subito.transactions.impl.actions.sellerconfirmshipment;

import app.mvi.MviViewModel;

public interface SellerConfirmShipmentMviContract extends MviViewModel<SellerConfirmShipmentViewState, SellerConfirmShipmentEvent, SellerConfirmShipmentViewIntent> {
}
