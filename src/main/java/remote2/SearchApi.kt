/*
 * Declares suspending search calls for results by path and category, and for suggestions.
 */
package remote2

import ads2.Category2

interface  SearchApi {

    suspend fun fetchResults(
        path: String,
        category2: Category2
    ): Response<Page2<CustomResponse<CursorListItem>?>?>?

    suspend fun fetchSuggestions(q: String): Response<CustomResponse<Suggestions2>?>?

}
