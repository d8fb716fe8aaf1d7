/*
 * Three outcomes of a social sign-in, each a data class carrying the identifiers, token and
 * optional provider data its case holds.
 */
package auth.signin

sealed class SocialSignInState<SocialData> {
    data class Successful<SocialData>(val userId: String, val socialData: SocialData?) : SocialSignInState<SocialData>()
    data class Pending<SocialData>(val accountId: String, val token: String, val socialData: SocialData?) : SocialSignInState<SocialData>()
    data class PhoneVerification<SocialData>(val token: String, val userId: String, val email: String) : SocialSignInState<SocialData>()
}
