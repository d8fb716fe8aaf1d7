/*
 * Lists the social login providers, each with a lowercase name string.
 */
package app.social.login

enum class SocialProvider(val socialName: String) {
    Facebook("facebook"),
    Google("google")
}
