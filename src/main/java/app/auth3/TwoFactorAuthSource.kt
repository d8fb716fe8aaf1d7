/*
 * Lists the places that request two-factor authentication, each with a tracking name.
 */
package app.auth3

enum class TwoFactorAuthSource(
    val trackingName: String,
) {
    Login("login"),
    AdComplaint("ad_complaint"),
    TrxConclusion("trx_conclusion")
}
