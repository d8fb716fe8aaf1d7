/*
 * Fetches an ad's phone number string and turns offline state and failed requests into
 * PhoneNumberRetrieveException cases for the caller.
 */
package it.subito.zalroren.impl.phone

import ads2.ListingAd
import app.connection.ConnectionRepository
import it.subito.zalroren.api.phone.PhoneNumberRetrieveException
import it.subito.arrow.utils.getOrThrow
import it.subito.thread.api.DispatcherProvider
import network.HttpError
import network.ConnectionError as NetworkError3
import phonenumber.RetrievePhoneNumberFromAdUseCase

class RetrievePhoneNumberFromAdUseCaseImpl(
    private val phoneNumberService: PhoneNumberService,
    private val contextProvider: DispatcherProvider,
    private val connectivityManager: ConnectionRepository,
) : RetrievePhoneNumberFromAdUseCase {

    override suspend fun execute(ad: ListingAd): String {
        // Checked first so that no request is made while offline.
        if (!connectivityManager.isConnected()) {
            throw PhoneNumberRetrieveException.NoConnectivity
        }
        // ad.urn is sent as the ad_urn path segment.
        return phoneNumberService.getPhoneNumber(ad.urn).mapLeft {
            // Connection errors map to NoConnectivity. HTTP 404 maps to NumberUnavailable, and any
            // other code, such as 500, maps to NetworkError(500). Any other error becomes a bare
            // Throwable, and then getOrThrow is applied.
            when (it) {
                is NetworkError3 -> PhoneNumberRetrieveException.NoConnectivity
                is HttpError -> when (it.code) {
                    404 -> PhoneNumberRetrieveException.NumberUnavailable
                    else -> PhoneNumberRetrieveException.NetworkError(it.code)
                }
                else -> Throwable()
            }
        }.getOrThrow().value
    }
}
