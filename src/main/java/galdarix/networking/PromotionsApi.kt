/*
 * Declares a Retrofit suspend call that fetches promotions, filtered by the active flag, giving
 * either a NetworkError or the decoded response.
 */
package galdarix.networking

import app.core.Either
import network.NetworkError
import retrofit2.http.GET
import retrofit2.http.Query

interface PromotionsApi {

    @GET("/v1/promotions")
    suspend fun fetchPromotions(@Query("active") active: Boolean): Either<NetworkError, PromotionsResponse>
}
