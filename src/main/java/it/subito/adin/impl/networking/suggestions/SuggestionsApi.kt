/*
 * Retrofit GET that sends the search text as the key query parameter and returns suggestions or a
 * network error.
 */
package it.subito.adin.impl.networking.suggestions

import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Query

interface SuggestionsApi {
    @GET("/v1/suggestions/categories")
    suspend fun fetchCategorySuggestions(
        @Query("key")
        query: String
    ): Either<NetworkError, CategorySuggestionListData>
}
