/*
 * Either disables the seller score or enables it with a RatingState value.
 */
package it.subito.userprofile.impl

import trust.status.RatingState

sealed class SellerScoreState {

    data object SellerScoreDisabled : SellerScoreState()

    data class SellerScoreEnabled(val score: RatingState) : SellerScoreState()
}
