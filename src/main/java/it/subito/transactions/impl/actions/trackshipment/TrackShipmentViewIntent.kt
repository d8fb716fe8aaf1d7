/*
 * Defines the user actions the track-shipment model reacts to, of which Retry is the only one.
 */
package it.subito.transactions.impl.actions.trackshipment

import app.mvi.ViewIntent

sealed class TrackShipmentViewIntent : ViewIntent {

    object Retry : TrackShipmentViewIntent()
}
