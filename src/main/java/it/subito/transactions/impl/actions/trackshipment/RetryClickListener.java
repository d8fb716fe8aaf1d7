/*
 * Turns a click on a view into a Retry intent and sends it to the track-shipment fragment, which
 * handles it through its own intent dispatch.
 */
package it.subito.transactions.impl.actions.trackshipment;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final TrackShipmentFragment fragment;

    public RetryClickListener(TrackShipmentFragment trackShipmentFragment) {
        this.fragment = trackShipmentFragment;
    }

    @Override
    public final void onClick(View view) {
        // Retry is a shared singleton, so no state travels with the click.
        TrackShipmentViewIntent.Retry instance = TrackShipmentViewIntent.Retry.INSTANCE;
        this.fragment.dispatchViewIntent(instance);
    }
}
