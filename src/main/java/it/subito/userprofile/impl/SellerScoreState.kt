package it.subito.userprofile.impl

import trust.status.RatingState

sealed class SellerScoreState {

    data object Disabled : SellerScoreState()

    /**
     * A score exists only when enabled. Disabled carries no rating.
     */
    data class Enabled(val score: RatingState) : SellerScoreState()
}
