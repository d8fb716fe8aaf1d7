package it.subito.phoneverificationwidget.impl.network

import androidx.compose.runtime.internal.StabilityInferred
import network.HttpError
import callresult.NetworkError2
import it.subito.phoneverificationwidget.api.NetworkError
import app.network.errorMessage
import networking.model.NetworkErrorResponse

@StabilityInferred(parameters = 1)
class NetworkErrorMapper2 : NetworkErrorMapper {

    /**
     * Only the first error code is used; a null or empty error list passes a null code.
     */
    override fun mapChallengeError(errorResponse: NetworkErrorResponse): NetworkError = mapToNetworkError(errorResponse.errors?.firstOrNull()?.errorCode, errorResponse.code)

    /**
     * Non-HTTP failures carry no code or status, so they always map to Generic.
     */
    override fun mapAuthenticationError(callError: NetworkError2): NetworkError = when (callError) {
        is HttpError ->
            mapToNetworkError(callError.errorMessage(), callError.statusCode)
        else -> NetworkError.Generic
    }

    // Matches the backend error code together with the HTTP status
    private fun mapToNetworkError(errorCode: String?, statusCode: Int?): NetworkError {
        // Pairs the code with the status so each rule checks both together. Branches are tried in
        // order, and any unmatched pair falls through to Generic.
        val result = errorCode to statusCode
        return when {
            androidx.appcompat.graphics.drawable.a_2.g("PHONE_VERIFICATION:not-authorized", 401, result) -> NetworkError.NotAuthorized
            androidx.appcompat.graphics.drawable.a_2.g("PHONE_VERIFICATION:reject-status", 403, result) -> NetworkError.Rejected
            androidx.appcompat.graphics.drawable.a_2.g("PHONE_VERIFICATION:invalid-number", 422, result) -> NetworkError.InvalidNumber
            // Blocked numbers surface as InvalidNumber, the same as invalid ones.
            androidx.appcompat.graphics.drawable.a_2.g("PHONE_VERIFICATION:blocked-number", 422, result) -> NetworkError.InvalidNumber
            androidx.appcompat.graphics.drawable.a_2.g("PHONE_VERIFICATION:invalid-otp", 422, result) -> NetworkError.InvalidOtp
            androidx.appcompat.graphics.drawable.a_2.g("PHONE_VERIFICATION:too-many-attempts", 429, result) -> NetworkError.TooManyAttempts
            androidx.appcompat.graphics.drawable.a_2.g("PHONE_VERIFICATION:too-many-challenges", 429, result) -> NetworkError.TooManyChallenges
            else -> NetworkError.Generic
        }
    }
}
