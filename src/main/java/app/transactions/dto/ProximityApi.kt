/*
 * Retrofit interface for setting where a transaction is delivered and for looking up service
 * points near a location. The two PUT calls fill the transactionType and transactionId path
 * segments and send the matching serializable body. The GET sends coordinates and carriers as
 * query parameters and returns a list. Every call is suspending, and its result is wrapped in
 * Either with NetworkError as the error type.
 */
package app.transactions.dto

import app.core.Either
import network.NetworkError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProximityApi {

    @PUT("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/destination_type")
    suspend fun updateDestinationType(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String,
        @Body destinationType: DestinationTypeNetworkModel
    ): Either<NetworkError, Unit>

    @PUT("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/destination_service_point")
    suspend fun updateDestinationServicePoint(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String,
        @Body destinationServicePoint: DestinationServicePointNetworkModel
    ): Either<NetworkError, Unit>

    /**
     * carriers is a single String query value, so any set of carriers has to be combined into one
     * string before the call.
     */
    @GET("/v1/shipping/service_points")
    suspend fun getServicePoints(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("carriers") carriers: String
    ): Either<NetworkError, List<ServicePointNetworkModel>>

}
