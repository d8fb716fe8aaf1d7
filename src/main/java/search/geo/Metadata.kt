/*
 * Paging metadata whose helpers test for zero results, page one, and a usable next-page token.
 */
package search.geo

data class Metadata(
    val totalCount: Int,
    val nextPageToken: String?,
    val pageNumber: Int
) {
    fun isEmpty(): Boolean = totalCount == 0

    fun isFirstPage(): Boolean = pageNumber == 1

    fun hasNextPageToken(): Boolean = !nextPageToken.isNullOrEmpty()
}
