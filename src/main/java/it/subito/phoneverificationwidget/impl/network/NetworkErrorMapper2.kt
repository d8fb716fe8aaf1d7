/*
 * Turns phone-verification failures into the widget's NetworkError values. Challenge failures
 * arrive as a parsed error body and other call failures as a network-layer error; both reduce to a
 * pair of backend error code and HTTP status that is looked up in a single table.
 */
package it.subito.phoneverificationwidget.impl.network

import androidx.compose.runtime.internal.StabilityInferred
import network.HttpError
import it.subito.phoneverificationwidget.api.NetworkError
import app.network.errorMessage
import networking.model.NetworkErrorResponse

@StabilityInferred(parameters = 1)
class NetworkErrorMapper2 : NetworkErrorMapper {

    override fun mapChallengeError(errorResponse: NetworkErrorResponse): NetworkError = mapToNetworkError(errorResponse.errors?.firstOrNull()?.errorCode, errorResponse.code)

    /**
     * Only HTTP errors carry a code and a status, so any other kind of failure becomes Generic.
     */
    override fun mapAuthenticationError(callError: network.NetworkError): NetworkError = when (callError) {
        is HttpError ->
            mapToNetworkError(callError.errorMessage(), callError.code)
        else -> NetworkError.Generic
    }

    // Matches the backend error code together with the HTTP status
    private fun mapToNetworkError(errorCode: String?, statusCode: Int?): NetworkError {
        // Both halves of the pair must match. ("PHONE_VERIFICATION:invalid-otp", 422) gives
        // InvalidOtp, but the same code with status 400, or a null code or status, falls through
        // to Generic. Blocked and invalid numbers both map to InvalidNumber.
        val result = errorCode to statusCode
        return when {
            (result == ("PHONE_VERIFICATION:not-authorized" to 401)) -> NetworkError.NotAuthorized
            (result == ("PHONE_VERIFICATION:reject-status" to 403)) -> NetworkError.Rejected
            (result == ("PHONE_VERIFICATION:invalid-number" to 422)) -> NetworkError.InvalidNumber
            (result == ("PHONE_VERIFICATION:blocked-number" to 422)) -> NetworkError.InvalidNumber
            (result == ("PHONE_VERIFICATION:invalid-otp" to 422)) -> NetworkError.InvalidOtp
            (result == ("PHONE_VERIFICATION:too-many-attempts" to 429)) -> NetworkError.TooManyAttempts
            (result == ("PHONE_VERIFICATION:too-many-challenges" to 429)) -> NetworkError.TooManyChallenges
            else -> NetworkError.Generic
        }
    }
}
