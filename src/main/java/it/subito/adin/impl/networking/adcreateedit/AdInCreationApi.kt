/*
 * Retrofit endpoints for the insertion service: a category's form configuration, creating an ad,
 * and posting a new content version of an existing ad. Each suspend call returns an Either that
 * holds a NetworkError2 on failure instead of throwing.
 */
package it.subito.adin.impl.networking.adcreateedit

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AdInCreationApi {

    /**
     * Each categoryParams entry becomes a query parameter, so an empty map sends none.
     */
    @GET("/v1/insertion/user/{userId}/configuration/category/{category}")
    suspend fun getCategoryConfiguration(
        @Path("userId") userId: String,
        @Path("category") category: String,
        @QueryMap categoryParams: Map<String, String>,
    ): Either<NetworkError2, Config2>

    /**
     * When the tmSID value is null, Retrofit leaves that header out of the request.
     */
    @POST("/v1/insertion/user/{userId}/item")
    suspend fun createAd(
        @Header("tmSID") cstmrPrsnts: String?,
        @Path("userId") userId: String,
        @Body request: AdRequest,
    ): Either<NetworkError2, AdResponse>

    @POST("/v1/insertion/user/{userId}/item/{adId}/content-version/{version}")
    suspend fun createAdVersion(
        @Header("tmSID") cstmrPrsnts: String?,
        @Path("userId") userId: String,
        @Path("adId") adId: String,
        @Path("version") version: String,
        @Body request: AdRequest,
    ): Either<NetworkError2, AdResponse>
}
