/*
 * Closed set of search filters: a singleton with no data, a keyword that can be limited to titles,
 * and a keyed filter with its query string.
 */
package common.lookup

sealed class SearchFilter {
    data object Everything: SearchFilter()
    data class Keyword(
        val label: String,
        val value: String,
        val searchTitleOnly: Boolean,
    ): SearchFilter()
    data class Filter(
        val uri: String,
        val key: String,
        val value: String,
        val queryString: String
    ): SearchFilter()
}
