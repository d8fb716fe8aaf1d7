/*
 * Models the screen states of the track-shipment view: initial, loading, a loaded tracking URL, or
 * an error message with a retry flag. The two states that carry data define equality by their
 * fields, so states with the same content compare equal.
 */
package it.subito.transactions.impl.actions.trackshipment

import app.mvi.ViewState2

sealed class TrackShipmentViewState : ViewState2 {

    object LoadingState : TrackShipmentViewState()

    /**
     * Equality and hash depend only on url, so two instances holding the same link are equal.
     */
    class LoadedState(val url: String) : TrackShipmentViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadedState) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "Loaded(url=$url)"
        }
    }

    class ErrorState(
        val message: String,
        val showRetry: Boolean
    ) : TrackShipmentViewState() {
        /**
         * Equal only when both message and showRetry match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false

            if (message != other.message) return false
            if (showRetry != other.showRetry) return false

            return true
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            // Combines the fields as 31 times the message hash plus the showRetry hash, so the
            // same message with a different flag usually hashes differently.
            result = 31 * result + showRetry.hashCode()
            return result
        }

        /**
         * The printed name is Error, not ErrorState.
         */
        override fun toString(): String {
            return "Error(message=$message, showRetry=$showRetry)"
        }
    }

    object InitialState : TrackShipmentViewState()
}
