/*
 * Retrofit API that fetches an ad's contact phone number by its urn, returning either a network
 * error or the parsed model.
 */
package it.subito.zalroren.impl.phone

import app.core.Either
import network.NetworkError as NetworkError2
import retrofit2.http.GET
import retrofit2.http.Path

interface PhoneNumberService {

    @GET("/v1/contacts/ads/{ad_urn}")
    suspend fun getPhoneNumber(
        @Path("ad_urn") urn: String,
    ): Either<NetworkError2, PhoneNumberNetworkModel>
}
