/*
 * Turns failures from two network shapes into the TwoFactorAuthenticationError set. Connection
 * failures map to Connection, while HTTP failures and request error bodies both go through the
 * same code-plus-status table. Anything unmatched becomes Generic.
 */
package it.subito.twofactorauthenticator.impl.network

import network.NetworkError as CallError
import network.ConnectionError
import network.HttpError
import app.network.errorMessage
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError
import networking.model.NetworkErrorResponse

internal class TwoFactorAuthenticationErrorMapper : TwoFactorErrorMapper {

    /**
     * Only an HttpError supplies a message and status to match. Any error kind other than
     * ConnectionError or HttpError falls straight to Generic.
     */
    override fun mapNetworkError(callError: CallError): TwoFactorAuthenticationError =
        when (callError) {
            is ConnectionError -> TwoFactorAuthenticationError.Connection
            is HttpError -> mapErrorCode(callError.errorMessage(), callError.code)
            else -> TwoFactorAuthenticationError.Generic
        }

    /**
     * Uses only the first listed error code. A null or empty errors list gives a null code, which
     * matches no row and yields Generic.
     */
    override fun mapRequestError(
        networkErrorResponse: NetworkErrorResponse
    ): TwoFactorAuthenticationError = mapErrorCode(
        errorCode = networkErrorResponse.errors?.firstOrNull()?.errorCode,
        httpCode = networkErrorResponse.code
    )

    /**
     * Matches on the pair, so both the code and the status must agree. For example,
     * "2FA:wrong-otp" with status 400 instead of 422 gives Generic.
     */
    private fun mapErrorCode(errorCode: String?, httpCode: Int?): TwoFactorAuthenticationError =
        when (errorCode to httpCode) {
            "2FA:invalid-token" to 401 -> TwoFactorAuthenticationError.InvalidToken
            "2FA:invalid-factor" to 422 -> TwoFactorAuthenticationError.InvalidFactor
            "2FA:expired-otp" to 422 -> TwoFactorAuthenticationError.ExpiredOtp
            "2FA:invalidated-otp" to 422 -> TwoFactorAuthenticationError.InvalidatedOtp
            "2FA:wrong-otp" to 422 -> TwoFactorAuthenticationError.WrongOtp
            "2FA:challenge-rate-limited" to 429 -> TwoFactorAuthenticationError.NotAuthorized
            "2FA:too-many-attempts" to 429 -> TwoFactorAuthenticationError.TooManyAttempts
            "2FA:too-many-challenges" to 429 -> TwoFactorAuthenticationError.TooManyChallenges
            else -> TwoFactorAuthenticationError.Generic
        }
}
