/*
 * Failures when retrieving a phone number; only NetworkError carries a numeric code.
 */
package it.subito.zalroren.api.phone

sealed class PhoneNumberRetrieveException : Exception() {
    data object NoConnectivity : PhoneNumberRetrieveException()
    data class NetworkError(val code: Int) : PhoneNumberRetrieveException()
    data object NumberUnavailable : PhoneNumberRetrieveException()
}
