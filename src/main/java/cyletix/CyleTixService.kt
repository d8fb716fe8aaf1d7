/*
 * Retrofit interface whose suspend GET sends the price as the "amount" query parameter and returns
 * either a NetworkError2 or the decoded CyleTix.
 */
package cyletix

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Query

internal interface CyleTixService {

    @GET("/v1/p2p/payments/banner/paypal")
    suspend fun fetchBanner(@Query("amount") price: String): Either<NetworkError2, CyleTix>
}
