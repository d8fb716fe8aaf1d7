/*
 * Sends trackAud a search page source built from the page number, the current card size and the
 * search.
 */
package it.subito.listing.ui

import ads.source.PageSource
import app.ads.Destination
import search3.AdSearch

internal suspend fun SearchResultsPresenter.audienceExtensionTracking(
    pageNumber: Int,
    adSearch: AdSearch,
) {
    trackAud.process(PageSource.SearchSource(Destination.Listing(pageNumber, getCardSizeOf()), adSearch))
}
