/*
 * Updates the widget state in two steps: first the texts with loading on, then the fetched ads
 * with loading off.
 */
package it.subito.home.impl.widgets.lastsearch

import formatting.formattedLocationAndCategory
import kotlinx.coroutines.withContext

internal class UpdateLastSearchAction(private val impl: LastSearchModelImpl) {
    suspend operator fun invoke() {
        val latestSearch = impl.getLatestSearch()
        // The pair's boolean picks the title: true gives the last-search title, false the
        // last-viewed-ad one.
        val title = if (latestSearch.second) R.string.last_search_title else R.string.last_viewed_ad_title
        val search = latestSearch.first

        impl.viewState = impl.viewState.copy(
            title = title,
            keyword = search.keyword.orEmpty(),
            categoryAndLocation = search.formattedLocationAndCategory(impl.getFormattedLocationUseCase),
            isError = false,
            isLoading = true
        )

        // Loads up to 10 ads for the search
        val ads = withContext(impl.contextProvider.dispatcher) {
            impl.searchDatasource.scheduleSync(search, 10)
        }

        // Copies the state again so that changes made during the fetch are kept.
        impl.viewState = impl.viewState.copy(
            ads = ads,
            isError = false,
            isLoading = false
        )
    }
}
