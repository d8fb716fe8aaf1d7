/*
 * Retrofit trust calls: the POST creates a user feedback token with no request body, and the GET
 * fetches an ad's lock state.
 */
package trust.network

import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TrustApi {
    @POST("/v1/trust/feedback-api/tokens/user")
    suspend fun createToken(): Either<NetworkError, TrustToken>

    @GET("/v1/pickabuyer/items/{ad_id}")
    suspend fun getItem(
        @Path("ad_id") adId: String
    ): Either<NetworkError, ItemInfo>
}
