/*
 * Declares the Retrofit call for the country calling codes, which returns either a NetworkError or
 * the decoded prefix list.
 */
package phone.prefix.network

import app.core.Either
import network.NetworkError
import retrofit2.http.GET

interface CountryCodesApi {
    @GET("v1/phone-verification/country-codes/european-union")
    suspend fun fetchCountryCodes(): Either<NetworkError, PrefixesNetworkModel>
}
