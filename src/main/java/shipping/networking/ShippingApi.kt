/*
 * Declares the shipping endpoints as Retrofit suspend calls, each typed to return Either a network
 * error or the parsed model.
 */
package shipping.networking

import app.core.Either
import network.NetworkError as NetworkError2
import app.shipping.network.ShippingConfigurationNetworkModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ShippingApi {
  @GET("/v1/shipping/configuration")
  suspend fun getShippingConfiguration(
    @Query("category_id") categoryId: String,
    @Query("title") title: String?,
  ): Either<NetworkError2, ShippingConfigurationNetworkModel>

  @GET("/v1/shipping/carriers")
  suspend fun getCarriers(
    @Query("category") category: String
  ): Either<NetworkError2, List<ShippingCarrierNetworkModel>>

  /**
   * Both rate calls hit the same path; the second only adds the urn query parameter.
   */
  @GET("/v1/shipping/rates")
  suspend fun getRates(): Either<NetworkError2, CarrierRateListNetworkModel>

  @GET("/v1/shipping/rates")
  suspend fun getRatesByUrn(@Query("urn") urn: String): Either<NetworkError2, CarrierRateListNetworkModel>

  @GET("/v1/shipping/options")
  suspend fun getShippingOptions(
    @Query("category") category: String
  ): Either<NetworkError2, List<ShippingOptionsNetworkModel>>

  /**
   * transactionId fills the path segment and is URL-encoded by Retrofit.
   */
  @GET("/v1/p2p/transactions/fullshipping/instances/{transactionId}/rates")
  suspend fun getFullShippingRates(
    @Path("transactionId") transactionId: String
  ): Either<NetworkError2, CarrierRateListNetworkModel>
}
