/*
 * Declares the HTTP endpoints for payouts, saved payment methods, purchases and transaction prices
 * as Retrofit suspend calls. Each call returns an Either, so the caller gets either a NetworkError
 * or the decoded body, with Unit where no body is read. Payout calls under /v1/p2p/payments are
 * keyed by a userId path segment, while saved-method calls are keyed by a payment-method token.
 */
package payment.networking

import app.core.Either
import network.NetworkError
import it.subito.transactions.impl.hyperwallet.HyperwalletToken
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PaymentApi {

    /**
     * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries.
     */
    @GET("/v1/p2p/payments/hyperwallet/token")
    suspend fun getHyperwalletToken(): Either<NetworkError, HyperwalletToken>

    @GET("/v1/p2p/payments/purchase_token")
    suspend fun getPurchaseToken(): Either<NetworkError, PurchaseTokenNetworkModel>

    @GET("/v1/p2p/payments/banks")
    suspend fun getBanks(): Either<NetworkError, BanksNetworkModel>

    /**
     * getUser and updateUser use the same path and the same PayoutUserNetworkModel, one reading it
     * and the other writing it.
     */
    @GET("/v1/p2p/payments/users/{userId}")
    suspend fun getUser(
        @Path("userId") userId: String,
    ): Either<NetworkError, PayoutUserNetworkModel>

    @PUT("/v1/p2p/payments/users/{userId}/transfer-method")
    suspend fun updateTransferMethod(
        @Path("userId") userId: String,
        @Body selectedTransferMethodNetworkModel: SelectedTransferMethodNetworkModel,
    ): Either<NetworkError, Unit>

    @PUT("/v1/p2p/payments/users/{userId}/transfer-method/disconnect")
    suspend fun disconnectTransferMethod(
        @Path("userId") userId: String,
        @Body deactivateTransferMethodBody: DeactivateTransferMethodNetworkModel,
    ): Either<NetworkError, Unit>

    @PUT("/v1/p2p/payments/users/{userId}")
    suspend fun updateUser(
        @Path("userId") userId: String,
        @Body h4lPayoutUserNetworkModel: PayoutUserNetworkModel,
    ): Either<NetworkError, Unit>

    @GET("/v1/p2p/payments/users/{userId}/wallet-type")
    suspend fun getWalletType(
        @Path("userId") userId: String,
    ): Either<NetworkError, WalletTypeNetworkModel>

    @POST("/v1/p2p/payments/purchase")
    suspend fun purchase(
        @Body purchaseDataNetworkModel: PurchaseDataNetworkModel,
    ): Either<NetworkError, Unit>

    @GET("/v1/payments/methods")
    suspend fun getPaymentMethods(): Either<NetworkError, PaymentMethodsNetworkModel>

    /**
     * Retrofit URL-encodes the token into its path segment, so a slash inside a token is escaped
     * rather than adding another segment.
     */
    @PUT("/v1/payments/methods/{token}/default")
    suspend fun setDefaultPaymentMethod(
        @Path("token") token: String,
        @Body body: DefaultPaymentMethodRequest,
    ): Either<NetworkError, Unit>

    @DELETE("/v1/payments/methods/{token}")
    suspend fun deletePaymentMethod(
        @Path("token") token: String,
    ): Either<NetworkError, Unit>

    @GET("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/prices")
    suspend fun getTransactionPrices(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String,
    ): Either<NetworkError, PricesDataNetworkModel>

    /**
     * When itemPrice is null, Retrofit leaves item_price out of the query string. Otherwise it is
     * sent as a whole number, for example item_price=1500.
     */
    @GET("/v1/p2p/transactions/{transactionType}/instances/{transactionId}/prices/preview")
    suspend fun getTransactionPricesPreview(
        @Path("transactionType") transactionType: String,
        @Path("transactionId") transactionId: String,
        @Query("item_price") itemPrice: Int?,
    ): Either<NetworkError, PricesDataNetworkModel>
}
