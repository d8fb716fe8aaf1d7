/*
 * Declares the Retrofit endpoints for peer-to-peer transactions: creating them, listing them by
 * role, reading one transaction or its timeline, and moving it through lifecycle actions such as
 * purchase requests, shipment, cancellation, disputes, returns and closing. Each method is a
 * suspend call whose result is an Either holding a NetworkError or the decoded response body.
 * Action endpoints return Unit, so success carries no new state; the updated transaction is only
 * visible through a later read such as getTransaction. Most calls need both a transaction type and
 * an id, which the caller must already have from an earlier read.
 */
package transactions.networking

import app.core.Either
import network.NetworkError
import transactions.networking.model.OfferNetworkModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface P2pTransactionApi {

    /**
     * Every path starts with "/", so Retrofit resolves it from the base URL's host root and drops
     * any path segment the base URL carries.
     */
    @POST("/v1/p2p/transactions")
    suspend fun createTransaction(
        @Body request: CreationRequestNetworkModel
    ): Either<NetworkError, CreationResponseNetworkModel>

    /**
     * The role string goes out as a query parameter without any check here, so the server decides
     * which values are valid.
     */
    @GET("/v1/p2p/transactions")
    suspend fun getTransactions(
        @Query("role") role: String
    ): Either<NetworkError, TransactionListResponseNetworkModel>

    /**
     * The timeline is addressed by id alone, with no transaction type segment, unlike the
     * per-instance action endpoints.
     */
    @GET("/v1/p2p/transactions/{transactionId}/timeline")
    suspend fun getTimeline(
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, TimelineNetworkModel>

    @GET("/v1/p2p/transactions/{transactionType}/instances/{transactionId}")
    suspend fun getTransaction(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, TransactionDataNetworkModel>

    /**
     * Like the timeline, return uses only the id, and it is the one id-only call that also sends a
     * request body.
     */
    @POST("/v1/p2p/transactions/{transactionId}/return")
    suspend fun returnTransaction(
        @Path("transactionId") transactionId: String,
        @Body request: ItemReturnRequestNetworkModel
    ): Either<NetworkError, Unit>

    /**
     * Accepting and refusing a purchase take no body: the path suffix alone selects the decision.
     */
    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/accept_purchase")
    suspend fun acceptPurchase(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/refuse_purchase")
    suspend fun refusePurchase(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    /**
     * The same offer body type is sent here and to seller_request_purchase; the two calls differ
     * only in their action path.
     */
    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/request_purchase")
    suspend fun requestPurchase(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String,
        @Body offer: OfferNetworkModel
    ): Either<NetworkError, Unit>

    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/confirm_shipment")
    suspend fun confirmShipment(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/seller_cancel")
    suspend fun sellerCancel(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/cancel")
    suspend fun cancelTransaction(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/cancel_dispute")
    suspend fun cancelDispute(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/confirm_return")
    suspend fun confirmReturn(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    /**
     * Retrofit leaves out a header whose value is null, so passing null sends the close request
     * without the 2fa session token header.
     */
    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/close")
    suspend fun closeTransaction(
        @Header("X-Subito-2fa-Session-Token") sessionToken: String?,
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String
    ): Either<NetworkError, Unit>

    @POST("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/actions/seller_request_purchase")
    suspend fun sellerRequestPurchase(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String,
        @Body offer: OfferNetworkModel
    ): Either<NetworkError, Unit>

    /**
     * Takes no parameters and returns the full list of states in one response.
     */
    @GET("/v1/p2p/states")
    suspend fun getStates(): Either<NetworkError, MMTStatesListNetworkModel>
}
