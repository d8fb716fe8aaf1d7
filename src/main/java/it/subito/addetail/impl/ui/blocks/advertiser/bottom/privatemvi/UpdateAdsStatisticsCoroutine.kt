/*
 * Loads the ad owner's profile through trustRepository and stores its total review count as the
 * favorite count. A failed fetch stores 0.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import app.core.Either
import app.mvi.viewState
import trust.status.ReviewsState

internal suspend fun AdAdvertiserPrivateBottomModelImpl.updateAdsStatistics() {
    trustRepository.getProfileInfo(viewState.ad.userId).also { result ->
        when (result) {
            is Either.Left -> {
                setFavoriteCount(0)
            }

            is Either.Right -> {
                val profileInfo = result.value
                setFavoriteCount(profileInfo.reviews.getTotalReviewCounter())
            }
        }
    }
}

/**
 * Only ReviewsState.Available carries a counter; every other state counts as 0.
 */
private fun ReviewsState.getTotalReviewCounter(): Int =
    if (this is ReviewsState.Available) totalReviewsCounter else 0
