/*
 * Retrofit GET endpoints that read one of a user's ads from the insertion service and return the
 * response or a NetworkError2 as an Either.
 */
package it.subito.adin.impl.networking.adcreateedit

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Path

internal interface LoadedAdService {
    /**
     * The literal latest segment; LoadedAdRepositoryImpl calls this when no version is given.
     */
    @GET("/v1/insertion/user/{userId}/item/{adId}/content-version/latest")
    suspend fun getLatestContentVersion(
        @Path("userId") userId: String,
        @Path("adId") adId: String,
    ): Either<NetworkError2, AdResponse>

    @GET("/v1/insertion/user/{userId}/item/{adId}/content-version/{version}")
    suspend fun getContentVersion(
        @Path("userId") userId: String,
        @Path("adId") adId: String,
        @Path("version") version: String,
    ): Either<NetworkError2, AdResponse>
}
