/*
 * The three results a social login can reach: signed in, sign-up pending with an account and
 * token, or phone verification required.
 */
package it.subito.sociallogin.impl.datasource

sealed class SocialLoginOutcome {
    data class Successful(val userId: String, val trackingId: String) : SocialLoginOutcome()
    data class Pending(val accountId: String, val token: String) : SocialLoginOutcome()
    data class PhoneVerification(
        val token: String,
        val userId: String,
        val email: String
    ) : SocialLoginOutcome()
}
