/*
 * Declares a Retrofit call that fetches a category page, returning filter values or a network
 * error as Either.
 */
package app.api

import app.core.Either
import app.error2.FilterValueListNetworkModel
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoryFeedApi {
    /**
     * encoded = true leaves path unescaped, so slashes in it stay as separate URL segments.
     */
    @GET("{path}")
    suspend fun fetchCategoryPage(
        @Path("path", encoded = true) path: String,
        @Query("category") category: String,
    ): Either<NetworkError2, FilterValueListNetworkModel>
}
