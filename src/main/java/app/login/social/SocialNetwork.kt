/*
 * Pairs each login source with a tracking label and a network name.
 */
package app.login.social

enum class SocialNetwork(val trackingName: String, val networkName: String) {
    Facebook("social_facebook", "facebook"),
    Google("social_google", "google"),
    Email("email", "email")
}
