/*
 * Declares a Retrofit suspend call that fetches banners for an entry point and page, with an
 * optional category filter, returning either a network error or the decoded response.
 */
package promobanner.networking

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Query

internal interface BannersApi {

    @GET("/v1/vouchers/banners")
    suspend fun fetchBanners(
        @Query("entry_point") entryPoint: String,
        @Query("page") page: String,
        @Query("categories") categories: List<String>?
    ): Either<NetworkError2, BannersNetworkModel>
}
