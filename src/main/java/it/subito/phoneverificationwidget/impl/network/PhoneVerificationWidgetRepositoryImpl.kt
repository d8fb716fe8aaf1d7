/*
 * Implements SocialLoginApi on top of PhoneVerificationService and runs each call on the IO
 * dispatcher from the DispatcherProvider. Each method adds the Bearer prefix to the token, calls
 * the endpoint and converts the result: successes become domain models, and failures pass through
 * the injected NetworkErrorMapper into the widget's NetworkError. Starting a challenge also needs
 * the session id from SessionRepository and a retry delay header from the response, and it is the
 * only call here that catches exceptions.
 */
package it.subito.phoneverificationwidget.impl.network

import androidx.compose.runtime.internal.StabilityInferred
import app.core.Either
import it.subito.phoneverificationwidget.api.NetworkError
import it.subito.phoneverificationwidget.api.models.Challenge
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import phoneverification.network.ChallengeNetworkBody
import phoneverification.network.VerifyNetworkBody
import phoneverification.network.toChallenge
import app.search.state.SessionRepository
import app.login.social.PhoneVerificationStatus
import app.login.social.SocialLoginApi
import app.login.social.SocialNetwork

@StabilityInferred(parameters = 0)
class PhoneVerificationWidgetRepositoryImpl(
    private val phoneVerificationService: PhoneVerificationService,
    private val contextProvider: DispatcherProvider,
    private val tmxSessionIdProvider: SessionRepository,
    private val errorMapper: NetworkErrorMapper
) : SocialLoginApi {

    override suspend fun getPhoneVerificationStatus(
        token: String?,
        userId: String
    ): Either<NetworkError, PhoneVerificationStatus> = withContext(contextProvider.ioDispatcher) {
        // A null token stays null rather than becoming "Bearer null", while a token abc becomes
        // "Bearer abc".
        val bearerToken = token?.withBearerPrefix()
        // Only remainingAttempts and isVerified are carried into the domain status, and errors go
        // through the authentication mapping.
        when (val response = phoneVerificationService.getPhoneVerificationStatus(bearerToken, userId)) {
            is Either.Right -> Either.Right(
                PhoneVerificationStatus(
                    response.value.remainingAttempts,
                    response.value.isVerified
                )
            )
            is Either.Left -> Either.Left(errorMapper.mapAuthenticationError(response.value))
        }
    }

    override suspend fun challenge(
        token: String?,
        userId: String,
        prefix: String,
        phoneNumber: String,
        source: SocialNetwork
    ): Either<NetworkError,Challenge> = withContext(contextProvider.ioDispatcher) {
        // Any exception thrown in this block, including from the session id lookup and the
        // request, is returned as Generic.
        try {
            val bearerToken = token?.withBearerPrefix()
            // The Right value of the session lookup becomes this, which is sent below as the tmSID
            // header.
            with(tmxSessionIdProvider.getSessionId().getRight()) {
                val requestBody = ChallengeNetworkBody(
                    prefix = prefix,
                    phoneNumber = phoneNumber,
                    source = source.networkName
                )

                phoneVerificationService.startChallenge(authToken = bearerToken, tmxSessionId = this, userId = userId, phone = requestBody).let { wrapper ->
                    when (val result = wrapper.result) {
                        is Either.Right -> {
                            // A challenge without the retry delay header is treated as a failure
                            val retryAfter = wrapper.headers["X-Subito-Retry-After"]
                            if (retryAfter != null) {
                                // The response body and the header value are paired and converted
                                // together by toChallenge.
                                Either.Right((result.value to retryAfter).toChallenge())
                            } else {
                                Either.Left(NetworkError.Generic)
                            }
                        }
                        is Either.Left -> Either.Left(errorMapper.mapChallengeError(result.value))
                    }
                }
            }
        } catch (exception: Exception) {
            Either.Left(NetworkError.Generic)
        }
    }

    override suspend fun verify(
        token: String?,
        userId: String,
        challengeId: String,
        prefix: String,
        phoneNumber: String,
        otp: String
    ): Either<NetworkError,Unit> = withContext(contextProvider.ioDispatcher) {
        val bearerToken = token?.withBearerPrefix()
        // Errors use the same authentication mapping as the status call, so an invalid-otp code
        // with status 422 becomes InvalidOtp.
        when (val response = phoneVerificationService
            .verifyPhone(authToken = bearerToken, userId = userId, body = VerifyNetworkBody(
                challengeId = challengeId,
                otp = otp,
                prefix = prefix,
                phoneNumber = phoneNumber
            ))) {
            is Either.Right -> Either.Right(response.value)
            is Either.Left -> Either.Left(errorMapper.mapAuthenticationError(response.value))
        }
    }

    private fun String.withBearerPrefix(): String = "Bearer $this"
}
