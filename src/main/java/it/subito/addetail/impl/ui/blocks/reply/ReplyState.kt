package it.subito.addetail.impl.ui.blocks.reply

import it.subito.addetail.api.router.TrackingData

/**
 * Reply action passed along while the user is asked for a public name.
 */
sealed class ReplyState {
    /**
     * Only Reply carries data; ProOffer and Offer need none.
     */
    data class Reply(val trackingData: TrackingData) : ReplyState()

    data object ProOffer : ReplyState()

    data object Offer : ReplyState()
}
