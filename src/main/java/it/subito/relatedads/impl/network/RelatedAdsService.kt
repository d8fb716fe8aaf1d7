/*
 * Declares the Retrofit endpoint that fetches correlated item ids for a listing. The list id goes
 * in the path, tracking id and source go in the query, and errors come back as Either.
 */
package it.subito.relatedads.impl.network

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface RelatedAdsService {

    @GET("/v1/correlated/correlated_items/{list_id}/ids")
    suspend fun getCorrelatedIds(
        @Path("list_id") listId: String,
        @Query("tracking_id") trackingId: String,
        @Query("source") source: String
    ): Either<NetworkError2, RelatedAdsUrnsNetworkModel>
}
