package it.subito.sociallogin.impl.datasource

import app.core.Either
import social.login.SocialLoginResponse

internal interface SocialLoginDataSource {

    suspend fun checkAccountStatus(token: String): Either<Throwable, SocialLoginOutcome>

    suspend fun startSocialSignUp(token: String): Either<Throwable, SocialLoginOutcome>

    /**
     * Returns the raw response, and toSocialLoginOutcome may map it to null.
     */
    suspend fun completeSocialSignUp(
        accountId: String,
        verificationCode: String,
        terms: Boolean
    ): Either<Throwable, SocialLoginResponse>
}
