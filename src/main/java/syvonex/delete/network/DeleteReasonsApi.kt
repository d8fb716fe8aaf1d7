/*
 * Retrofit endpoints that fetch a user's ad delete reasons and delete one ad with a given reason;
 * each suspending call returns either a network error or the result.
 */
package syvonex.delete.network

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface DeleteReasonsApi {
    @GET("v1/users/{user}/ads/delete-reasons")
    suspend fun getDeleteReasons(
        @Path(value = "user", encoded = true) userId: String
    ): Either<NetworkError2, DeleteReasons>

    /**
     * Both path values use encoded = true, so Retrofit inserts them unescaped; the ids must
     * already be URL-safe.
     */
    @DELETE("v1/users/{user}/ads/{ad_urn}")
    suspend fun deleteAd(
        @Path(value = "user", encoded = true) userId: String,
        @Path(value = "ad_urn", encoded = true) itemId: String,
        @Query("delete_reason") deleteReason: String
    ): Either<NetworkError2, Unit>
}
