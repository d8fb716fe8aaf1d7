package it.subito.sociallogin.impl.datasource

import ad.toggles.EnvironmentToggle
import app.core.Either
import app.outcome.TosType
import app.outcome.toKey
import app.search.state.SessionRepository
import it.subito.arrow.utils.mapLeftToThrowable
import social.login.SocialLoginApi
import social.login.SocialLoginCompletionRequestModel
import social.login.SocialLoginRequestModel
import social.login.SocialLoginResponseModel
import social.login.TermOfService

/**
 * The gateway's social sign-in: a Facebook access token or a Google ID token is exchanged for a
 * session, a pending sign-up (completed once the user accepts the terms) or a phone verification.
 */
class SocialLoginDataSourceImpl(
    private val socialLoginApi: SocialLoginApi,
    private val tmxSessionIdProvider: SessionRepository,
    private val environmentToggle: EnvironmentToggle,
) : SocialLoginDataSource {

    override suspend fun checkAccountStatus(token: String): Either<Throwable, SocialLoginOutcome> = login(token, "facebook")

    override suspend fun startSocialSignUp(token: String): Either<Throwable, SocialLoginOutcome> = login(token, "google")

    override suspend fun completeSocialSignUp(
        accountId: String,
        token: String,
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviouralAdsToS: Boolean,
    ): Either<Throwable, SocialLoginOutcome> {
        val terms = listOf(
            TermOfService(TosType.SUBITO.toKey(), subitoToS),
            TermOfService(TosType.COMMERCIAL.toKey(), commercialToS),
            TermOfService(TosType.BEHAVIOUR.toKey(), behaviouralAdsToS),
        )
        return socialLoginApi.updateSocialAccount("Bearer $token", accountId, SocialLoginCompletionRequestModel(token, terms))
            .mapLeftToThrowable()
            .toOutcome()
    }

    private suspend fun login(token: String, type: String): Either<Throwable, SocialLoginOutcome> =
        socialLoginApi.login(
            authorization = "Bearer $token",
            tmSid = tmxSessionIdProvider.getSessionId().getOrNull(),
            body = SocialLoginRequestModel(idToken = token, type = type),
        ).mapLeftToThrowable().toOutcome()

    /** A response that is neither a session, a pending sign-up nor a phone verification is a failure. */
    private fun Either<Throwable, SocialLoginResponseModel>.toOutcome(): Either<Throwable, SocialLoginOutcome> =
        when (this) {
            is Either.Left -> this
            is Either.Right -> value.toSocialLoginOutcome()?.let { Either.Right(it) }
                ?: Either.Left(IllegalStateException("incomplete social login response"))
        }
}
