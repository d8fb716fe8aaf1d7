/*
 * Turns a link's query parameters into search filters for one category and ad type.
 */
package it.subito.deeplink.impl.search

import search3.AdSearchFilter

interface FiltersRetriever {
    suspend fun retrieveFiltersFromQueryParams(
        queryParams: Map<String, List<String>>,
        categoryId: String,
        adType: String,
    ): List<AdSearchFilter>
}
