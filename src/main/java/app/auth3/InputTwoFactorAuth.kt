/*
 * Pairs an optional token with the source that requested two-factor authentication.
 */
package app.auth3

data class InputTwoFactorAuth(
    val token: String?,
    val source: TwoFactorAuthSource,
)
