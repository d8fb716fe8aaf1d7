/*
 * Loads the first review page and the user's profile info concurrently, then fills the whole view
 * state from both or switches it to the error state.
 */
package it.subito.textualreview.impl

import deals.DealCounter
import arrow.core.Either
import feature.toggles.FeatureFlags
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import it.subito.arrow.utils.asyncZip
import trust.status.RatingState
import trust.status.ReviewsState

internal class RetrieveDataContinuation(private val model: TextualReviewsModelImpl, private val userId: String) {

    suspend operator fun invoke() {
        val userName = model.retrieveUserName(userId)

        // Both fetches run through asyncZip; a Right result holds the review page as first and the
        // profile info as second.
        when (val result = asyncZip({ RetrieveDataFirstPage(model, userId).invoke() },
            { RetrieveDataUserName(model, userId).invoke() })) {
            is Either.Right -> {
                // As in LoadMoreContinuation, only a full first page enables loading more.
                model.canLoadMore = result.value.first.size == model.pageSize
                val profileInfo = result.value.second
                val rating = profileInfo.ratingState
                val reviews = profileInfo.reviewsState

                // An unavailable rating or reviews state is treated like a failed fetch: error
                // state with loading cleared.
                if (rating is RatingState.Available && reviews is ReviewsState.Available) {
                    model.updateViewState(model.viewState.copy(userName = model.getReviewerDisplayName(userName),
                        aboutLabel = userName,
                        starsRating = rating.ratingOverall,
                        // the textual label shows the rating multiplied by five
                        textualRating =
                        DecimalFormat("0.0", DecimalFormatSymbols(Locale.ITALIAN)).format(5*rating.ratingOverall),
                        numberOfReviews = rating.ratingReviewsCounter,
                        numberOfDealsEnabled = (FeatureFlags.getToggle(model.dealCounterToggle) as DealCounter.DealCounterConfig).reviewsListEnabled,
                        numberOfDeals = reviews.totalReviewsCounter,
                        reviews = result.value.first,
                        isError = false,
                        isLoading = false
                    ))
                } else {
                    model.updateViewState(
                        model.viewState.copy(
                            isError = true,
                            isLoading = false))
                }
            }
            is Either.Left -> model.updateViewState(model.viewState.copy(isError = true, isLoading = false))
        }
    }
}
