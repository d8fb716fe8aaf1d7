/*
 * Contract for the backend social-login calls. Each call takes a token string and returns a
 * SocialLoginOutcome or a Throwable; completeSocialSignUp also carries the three accepted terms
 * flags.
 */
package it.subito.sociallogin.impl.datasource

import app.core.Either

interface SocialLoginDataSource {

    suspend fun checkAccountStatus(token: String): Either<Throwable, SocialLoginOutcome>

    suspend fun startSocialSignUp(token: String): Either<Throwable, SocialLoginOutcome>

    /**
     * Completes a pending sign-up with the terms the user accepted.
     */
    suspend fun completeSocialSignUp(
        accountId: String,
        token: String,
        subitoToS: Boolean,
        commercialToS: Boolean,
        behaviouralAdsToS: Boolean,
    ): Either<Throwable, SocialLoginOutcome>
}
