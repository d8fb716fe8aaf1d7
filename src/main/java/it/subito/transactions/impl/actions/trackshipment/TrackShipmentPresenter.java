/*
 * MVI view model for track-shipment state and intents, plus a retry entry point.
 */
package it.subito.transactions.impl.actions.trackshipment;

import app.mvi.MviViewModel;

public interface TrackShipmentPresenter extends MviViewModel<TrackShipmentViewState, Object, TrackShipmentViewIntent> {

    void retry();
}
