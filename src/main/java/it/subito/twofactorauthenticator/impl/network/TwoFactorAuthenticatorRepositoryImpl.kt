/*
 * Carries out the repository contract over the HTTP service, prefixing any token with "Bearer "
 * and converting each service failure to a TwoFactorAuthenticationError through the injected
 * mapper. verifyOTP and getFactors receive Either results directly and map only the Left side.
 * requestChallenge receives a wrapper holding both the result and the response headers. It maps
 * error bodies with the request-error mapping and needs a numeric retry header to build its
 * RetryableChallenge.
 */
package it.subito.twofactorauthenticator.impl.network

import network.NetworkError as CallError
import app.core.Either
import twofactor.Factors
import twofactor.RetryableChallenge
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError
import twofactor.network.models.ChallengeNetworkBody
import twofactor.network.models.ChallengeNetworkResponse
import twofactor.network.models.VerifyNetworkBody
import twofactor.network.models.toChallengeResponse
import kotlin.coroutines.cancellation.CancellationException

internal class TwoFactorAuthenticatorRepositoryImpl(
    private val service: TwoFactorAuthenticatorService,
    private val errorMapper: TwoFactorErrorMapper,
) : TwoFactorAuthenticatorRepository {
    override suspend fun verifyOTP(
        token: String?,
        otp: String,
    ): Either<TwoFactorAuthenticationError, Unit> {
        // A null token stays null rather than becoming "Bearer null", so the Authorization value
        // handed to the service is null.
        val authToken = token?.let { "Bearer $it" }
        val result = service.verifyOtp(
            authToken = authToken,
            body = VerifyNetworkBody(otp)
        )
        return when (result) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.mapNetworkError(result.value))
        }
    }

    override suspend fun getFactors(
        token: String?,
    ): Either<TwoFactorAuthenticationError, Factors> {
        val authToken = token?.let { "Bearer $it" }
        // Copies the available factors and the default from the network model into the domain
        // Factors. A Left passes through unchanged, so the single mapping below handles it.
        val factorsResult: Either<CallError, Factors> = when (val response = service.getFactors(authToken)) {
            is Either.Right -> Either.Right(Factors(response.value.availableFactors, response.value.default))
            is Either.Left -> response
        }
        return when (factorsResult) {
            is Either.Right -> Either.Right(factorsResult.value)
            is Either.Left -> Either.Left(errorMapper.mapNetworkError(factorsResult.value))
        }
    }

    override suspend fun requestChallenge(
        token: String?,
        factor: String
    ): Either<TwoFactorAuthenticationError, RetryableChallenge> {
        // Any throwable other than cancellation from the call, the mapping or the header parsing becomes Generic instead
        // of reaching the caller.
        return try {
            val authToken = token?.let { "Bearer $it" }
            val response = service.requestChallenge(authToken, ChallengeNetworkBody(factor))
            // Error bodies go through mapRequestError, unlike the other two calls, because this
            // endpoint yields a parsed NetworkErrorResponse rather than a CallError.
            val challengeResult: Either<TwoFactorAuthenticationError, ChallengeNetworkResponse> =
                when (val result = response.result) {
                    is Either.Right -> Either.Right(result.value)
                    is Either.Left -> Either.Left(errorMapper.mapRequestError(result.value))
                }
            when (challengeResult) {
                is Either.Right -> {
                    // A missing or non-numeric retry header is treated as a generic failure
                    val retryAfter = response.headers[RETRY_AFTER_HEADER]?.toIntOrNull()
                    if (retryAfter != null) {
                        // Pairs the response body with the retry seconds so the conversion can
                        // build the domain challenge. For example, a header of "60" yields a
                        // challenge built with 60.
                        Either.Right((challengeResult.value to retryAfter).toChallengeResponse())
                    } else {
                        Either.Left(TwoFactorAuthenticationError.Generic)
                    }
                }
                is Either.Left -> challengeResult
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // reported as Generic.
            throw e
        } catch (e: Throwable) {
            Either.Left(TwoFactorAuthenticationError.Generic)
        }
    }

    companion object {
        private const val RETRY_AFTER_HEADER = "X-Subito-Retry-After"
    }
}
