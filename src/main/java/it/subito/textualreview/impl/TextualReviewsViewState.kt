/*
 * Holds everything the reviews screen renders; the defaults describe a loading screen with no
 * data, and the model sets numberOfDeals to -1 when no count is available.
 */
package it.subito.textualreview.impl

import app.mvi.ViewState2
import reviews.model.Review

data class TextualReviewsViewState(
    val aboutLabel: String = "",
    val userName: String = "",
    val starsRating: Float = 0f,
    val textualRating: String = "",
    val numberOfReviews: Int = 0,
    val numberOfDealsEnabled: Boolean = false,
    val numberOfDeals: Int = 0,
    val reviews: List<Review> = emptyList(),
    val isError: Boolean = false,
    val isLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
) : ViewState2
