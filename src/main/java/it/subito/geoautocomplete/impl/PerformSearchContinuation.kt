/*
 * Suspending search that fetches zip codes for a query (passing 20 to the fetcher), builds geo
 * entries from them, wraps each as a location suggestion, and falls back to a no-network
 * suggestion on failure.
 */
package it.subito.geoautocomplete.impl

import app.core.Either

internal suspend fun GeoAutocompletePresenter.performSearch(query: String): List<Suggestion> {
    val geosOrFailure = when (val zipCodesOrFailure = fetcher.getRemoteZipCodes(query, 20)) {
        is Either.Right -> Either.Right(toListBuilder(zipCodesOrFailure.value))
        is Either.Left -> zipCodesOrFailure
    }
    val suggestionsOrFailure = when (geosOrFailure) {
        is Either.Right -> Either.Right(
            geosOrFailure.value.map { geo -> LocationSuggestion(geo, query) }
        )
        is Either.Left -> geosOrFailure
    }

    // Any Left maps to the same single no-network item, whatever the error; an empty Right yields
    // an empty list.
    return when (suggestionsOrFailure) {
        is Either.Right -> suggestionsOrFailure.value
        is Either.Left -> listOf(NoNetworkSuggestion.instance)
    }
}
