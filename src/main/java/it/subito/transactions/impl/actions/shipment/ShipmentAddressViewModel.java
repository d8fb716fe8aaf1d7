package it.subito.transactions.impl.actions.shipment;

import app.mvi.MviViewModel;

/**
 * Type parameters in order: view state, one-off events, intents.
 */
public interface ShipmentAddressViewModel extends MviViewModel<ShipmentAddressViewState, ShipmentAddressEvent, ShipmentAddressViewIntent> {
}
