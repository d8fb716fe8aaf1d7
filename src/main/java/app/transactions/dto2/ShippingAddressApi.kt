/*
 * Declares the Retrofit endpoints for the shipping side of a peer-to-peer transaction: setting
 * origin and destination addresses, reading, creating and updating a user's saved addresses,
 * confirming availability, reading pickup info and checking a shipping label. Every call is a
 * suspend function returning Either, with NetworkError on the failure side and either Unit or a
 * decoded network model on the success side. Each path placeholder is filled from the @Path
 * argument of the same name, and the create and update calls send a UserAddressNetworkModel as the
 * request body.
 */
package app.transactions.dto2

import app.core.Either
import network.NetworkError
import transactions.networking.PickupInfoNetworkModel
import transactions.networking.UserAddressNetworkModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface ShippingAddressApi {
    /**
     * The origin address path fixes the transaction type to fullshipping, while the destination
     * call takes the type as a path argument.
     */
    @PUT("/v1/p2p/transactions/fullshipping/instances/{transactionId}/origin_address/{addressId}")
    suspend fun setOriginAddress(
        @Path("transactionId") transactionId: String,
        @Path("addressId") addressId: String
    ): Either<NetworkError, Unit>

    @PUT("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/destination_address/{addressId}")
    suspend fun setDestinationAddress(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String,
        @Path("addressId") addressId: String
    ): Either<NetworkError, Unit>

    @GET("/v1/addresses/user/{userId}")
    suspend fun getUserAddresses(@Path("userId") userId: String): Either<NetworkError, ShippingAddressesNetworkModel>

    @PATCH("/v1/addresses/user/{userId}/address-id/{addressId}")
    suspend fun updateUserAddress(
        @Path("userId") userId: String,
        @Path("addressId") addressId: String,
        @Body address: UserAddressNetworkModel
    ): Either<NetworkError, Unit>

    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/confirm_availability")
    suspend fun confirmAvailability(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    @POST("/v1/addresses/user/{userId}")
    suspend fun createUserAddress(
        @Path("userId") userId: String,
        @Body address: UserAddressNetworkModel
    ): Either<NetworkError, Unit>

    @GET("/v1/p2p/transactions/fullshipping/instances/{transactionId}/pickup/info")
    suspend fun getPickupInfo(@Path("transactionId") transactionId: String): Either<NetworkError, PickupInfoNetworkModel>

    /**
     * HEAD fetches headers only, so the response has no body and success carries Unit.
     */
    @HEAD("/v1/p2p/transactions/fullshipping/instances/{transactionId}/shipping/label")
    suspend fun checkShippingLabel(@Path("transactionId") transactionId: String): Either<NetworkError, Unit>
}
