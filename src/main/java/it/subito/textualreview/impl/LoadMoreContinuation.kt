/*
 * Fetches the next review page and appends it to the model's view state, toggling isLoading around
 * the fetch.
 */
package it.subito.textualreview.impl

import arrow.core.Either

internal class LoadMoreContinuation(private val model: TextualReviewsModelImpl) {

    suspend operator fun invoke() {
        model.updateViewState(model.viewState.copy(isLoading = true))

        // Pre-increment: page 0 comes from RetrieveDataFirstPage, so the first call here requests
        // page 1.
        when (val result = model.trustRepository.fetchReviews(model.userId, model.pageSize, ++model.currentPage)) {
            is Either.Right -> {
                // Only a full page allows another load: 20 of 20 sets true, 7 of 20 sets false.
                model.canLoadMore = result.value.size == model.pageSize
                model.updateViewState(model.viewState.copy(reviews = model.viewState.reviews.toMutableList().apply {
                    addAll(result.value)
                }.toList(), isLoading = false))
            }
            is Either.Left -> {
                model.canLoadMore = false
                model.updateViewState(model.viewState.copy(isLoading = false))
            }
        }
    }
}
