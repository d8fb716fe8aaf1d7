package it.subito.addetail.impl.ui.blocks.reply

import it.subito.addetail.api.router.TrackingData

/**
 * Reply action passed along while the user is asked for a public name.
 */
sealed class ReplyState {
    /**
     * Only ReplyTrackingState carries data; ProOfferState and OfferState need none.
     */
    data class ReplyTrackingState(val trackingData: TrackingData) : ReplyState()

    data object ProOfferState : ReplyState()

    data object OfferState : ReplyState()
}
