/*
 * Declares the Retrofit endpoints for category fees, paid option groups, purchases and purchase
 * tokens. Each call is a suspend function typed as Either of NetworkError2 or the decoded body.
 */
package it.subito.promote.impl.networking

import app.core.Either
import network.NetworkError as NetworkError2
import errors2.ApiError
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PromoteApi {

    @GET("v1/payments/categories/{category_id}/publication_fee")
    suspend fun getPublicationFee(
        @Path("category_id") categoryId: String,
    ): Either<NetworkError2, NetworkingFee>

    @GET("v1/payments/categories/{category_id}/fees")
    suspend fun getCategoryFees(
        @Path("category_id") categoryId: String,
        @Query("entry_point") entryPoint: String,
        @Query("ad_id") adId: String? = null,
    ): Either<NetworkError2, List<NetworkingFee>>

    /**
     * Like getCategoryFees, but with the fee type as an extra path segment, and it returns one fee
     * instead of a list.
     */
    @GET("v1/payments/categories/{category_id}/fees/{feeType}")
    suspend fun getCategoryFee(
        @Path("category_id") categoryId: String,
        @Path("feeType") feeType: String,
        @Query("entry_point") entryPoint: String,
        @Query("ad_id") adId: String? = null,
    ): Either<NetworkError2, NetworkingFee>

    /**
     * Retrofit leaves out a null header or query value. So canary support, adId and actionId are
     * sent only when given, while category, entryPoint and variantId are always sent. ApiError
     * attaches the named error code to this call.
     */
    @GET("v1/payments/paid_options")
    @ApiError(errorCode = "TALVITEC:ad-not-found")
    suspend fun getTalviTec(
        @Header("X-Subito-Canary-Support") canarySupport: String? = null,
        @Query("ad_id") adId: String? = null,
        @Query("action_id") actionId: String? = null,
        @Query("category") category: String,
        @Query("entry_point") entryPoint: String,
        @Query("variant_id") variantId: String,
    ): Either<NetworkError2, PaidOptionGroupsNetworkModel>

    /**
     * Here the entry point is a path segment rather than a query value, and PurchaseData goes in
     * the request body.
     */
    @POST("v1/payments/purchase/{entry_point}")
    @ApiError(errorCode = "PURCHASE:ad-not-found")
    suspend fun postPurchase(
        @Path("entry_point") entryPoint: String,
        @Header("X-Subito-Canary-Support") canarySupport: String? = null,
        @Body purchaseData: PurchaseData,
    ): Either<NetworkError2, PurchaseResponse>

    @GET("v1/payments/purchase_token")
    suspend fun getPurchaseToken(): Either<NetworkError2, BraintreeToken>
}
