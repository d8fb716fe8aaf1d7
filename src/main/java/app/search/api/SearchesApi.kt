/*
 * Retrofit endpoints for one user's saved searches: create, list, and delete by search id. Each is
 * a suspend call that returns either a NetworkError or the result.
 */
package app.search.api

import app.core.Either
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import savedsearches.api.SavedSearch
import savedsearches.api.SavedSearchesList

interface SearchesApi
{
    // The same path serves POST and GET, and only the HTTP method tells the two apart.
    @POST("v1/searches-q/users/{user_id}/searches")
    suspend fun createSearch(
        @Path("user_id")
        userId: String,
        @Body
        search: SavedSearch
    ): Either<NetworkError, SavedSearch>

    @GET("v1/searches-q/users/{user_id}/searches")
    suspend fun getSearches(
        @Path("user_id")
        userId: String
    ): Either<NetworkError, SavedSearchesList>

    // Success carries only Unit, so whether the delete worked shows in the Either side alone.
    @DELETE("v1/searches-q/users/{user_id}/searches/{search_id}")
    suspend fun deleteSearch(
        @Path("user_id")
        userId: String,
        @Path("search_id")
        searchId: String
    ): Either<NetworkError, Unit>
}
