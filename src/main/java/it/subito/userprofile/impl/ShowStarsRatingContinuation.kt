/*
 * Tracks a stars-rating view with the seller's rating and review count, then stores the score as
 * the enabled seller score.
 */
package it.subito.userprofile.impl

import events.rating.StarsRatingViewEvent
import trust.status.RatingState

// region Inner helper extensions // Inner visible to root class (UserProfileModelImpl)
internal suspend fun UserProfileModelImpl.showStarsRating(score: RatingState) {
    if (starsRatingToggle.isEnabled()) return

    // Scores other than Available give null rate and reviews, which are still tracked.
    val rate = (score as? RatingState.Available)?.ratingOverall
    val reviews = (score as? RatingState.Available)?.ratingReviewsCounter
    tracker.track(StarsRatingViewEvent(userId, rate, reviews))

    updateState(state.copy(sellerScoreState = SellerScoreState.SellerScoreEnabled(score)))
}
// endregion
