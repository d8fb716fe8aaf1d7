/*
 * Pairs paging metadata with one page of typed items.
 */
package search.geo

data class SearchResponse<T>(
    val metadata: Metadata,
    val page: Page<T>
)
