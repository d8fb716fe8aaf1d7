package tos

/**
 * The host of the terms of service screen: closes it when the user leaves (back, or a login that
 * did not succeed).
 */
interface TermsOfServiceNavigator {
    fun finishScreen()
}
