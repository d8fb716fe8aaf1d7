/*
 * Declares Retrofit endpoints that search shops, fetch one shop by id and post a contact to a
 * shop. Each call suspends and returns an Either, with NetworkError on the failure side.
 */
package shops.api

import app.core.Either
import it.subito.shops.impl.networking.models.ListingShopResponse
import it.subito.shops.impl.networking.models.ShopResponse
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import shops.ShopContact

interface ShopsApi {
    /**
     * Each entry of params is sent as one query parameter.
     */
    @GET("/v1/shops-q")
    suspend fun searchShops(@QueryMap params: Map<String, String>): Either<NetworkError, ListingShopResponse>

    @GET("/v1/shops-q/{shop_id}")
    suspend fun getShop(@Path("shop_id") shopId: String): Either<NetworkError, ShopResponse>

    /**
     * A Unit success type means no response body is mapped for a contact request.
     */
    @POST("/v1/shops-c/{shop_id}/contact")
    suspend fun contactShop(
        @Path("shop_id") shopId: String,
        @Body contact: ShopContact
    ): Either<NetworkError, Unit>
}
