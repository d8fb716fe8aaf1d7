/*
 * Suspends until the repository update returns, then posts the current view state with refreshing
 * set.
 */
package it.subito.home.impl

internal suspend fun HomeModelImpl.pullToRefresh() {
    updateHomeRepository.update()

    currentViewState.run {
        postViewState(copy(refreshViewState = RefreshViewState(true)))
    }
}
