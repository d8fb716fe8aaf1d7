/*
 * Closed set of promo toggle actions: expand, collapse, or a button press carrying a promo string.
 */
package adin.thankyou

sealed interface PromoToggleAction {
    data object Expand: PromoToggleAction
    data object Collapse: PromoToggleAction
    data class Button(val promo: String): PromoToggleAction
}
