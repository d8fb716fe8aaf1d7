/*
 * Models four kinds of search suggestion: a query with a category, a scored prediction carrying a
 * search, a recent query whose fields may be null, and a previous search.
 */
package it.subito.search.impl

import search3.AdSearch

sealed class SearchSuggestion {
    data class Suggestion(
        val query: String,
        val category: String
    ) : SearchSuggestion()

    data class Tiresias(
        val query: String,
        val adSearch: AdSearch,
        val probability: Float
    ) : SearchSuggestion()

    data class Recent(
        val query: String?,
        val category: String?
    ) : SearchSuggestion()

    data class LastSearch(
        val adSearch: AdSearch
    ) : SearchSuggestion()
}
