/*
 * Lists the two UI origins that a promotion request carries in PromotionUseCase.Input.
 */
package app.promotion2

enum class PromotionUiSource {
    TopPrice,
    ShippingMethods
}
