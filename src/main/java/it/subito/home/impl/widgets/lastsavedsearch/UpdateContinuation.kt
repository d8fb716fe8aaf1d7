/*
 * Rebuilds viewState from savedSearch. With a search, the header texts are shown while loading,
 * and then the fetched ads replace the list.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import savedsearch.formattedLocationAndCategory

internal suspend fun LastSavedSearchModelImpl.update() {
    savedSearch?.let { adSearch ->
        viewState = viewState.copy(
            keyword = adSearch.adSearch.keyword.orEmpty(),
            categoryAndLocation = adSearch.adSearch.formattedLocationAndCategory(formattedLocationUseCase),
            isLoading = true,
            isError = false
        )
        // Suspends until the data source returns; its list becomes the shown ads.
        val ads = searchDataSource.scheduleSync(adSearch.adSearch, 10)
        viewState = viewState.copy(
            isLoading = false,
            isError = false,
            ads = ads
        )
    } ?: run {
        // Without a saved search, only the ads are cleared, so keyword and categoryAndLocation
        // keep their previous values.
        viewState = viewState.copy(
            isLoading = false,
            isError = false,
            ads = emptyList()
        )
    }
}
