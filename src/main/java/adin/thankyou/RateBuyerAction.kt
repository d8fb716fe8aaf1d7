package adin.thankyou

/**
 * Sealed actions: Dismiss carries nothing, and RateBuyer carries a userToken string.
 */
sealed interface RateBuyerAction {
    data object Dismiss : RateBuyerAction
    data class RateBuyer(val userToken: String) : RateBuyerAction
}
