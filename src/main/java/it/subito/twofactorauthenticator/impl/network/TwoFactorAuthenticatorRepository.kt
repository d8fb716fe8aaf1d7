/*
 * Contract for the three two-factor calls: listing factors, requesting a challenge for one factor
 * and verifying an OTP. Each call takes an optional token and returns either a mapped error or a
 * result.
 */
package it.subito.twofactorauthenticator.impl.network

import app.core.Either
import twofactor.Factors
import twofactor.RetryableChallenge
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError

internal interface TwoFactorAuthenticatorRepository {
    suspend fun getFactors(
        token: String?
    ): Either<TwoFactorAuthenticationError, Factors>
    suspend fun verifyOTP(
        token: String?,
        otp: String
    ): Either<TwoFactorAuthenticationError, Unit>
    suspend fun requestChallenge(
        token: String?,
        factor: String
    ): Either<TwoFactorAuthenticationError, RetryableChallenge>
}
