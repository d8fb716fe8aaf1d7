/*
 * Maps the two social flows to the lowercase names used in tracking.
 */
package login.social.events

enum class SocialFlowType(val trackingName: String) {
    Login("login"),SignUp("signup")
}
