/*
 * Declares the cart total calculation as a transformer from fees, paid options and an optional
 * discounted cart to an integer total.
 */
package it.subito.promote.impl.cart

import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import app.event.Transformer
import app.voucher.promote.DiscountedCart

internal interface GetTotalCartUseCase : Transformer<GetTotalCartUseCase.GetTotalCartInput, Int> {
    data class GetTotalCartInput(
        val fees: List<Fee>,
        val talviTec: List<PaidOption>,
        val discounts: DiscountedCart?
    )
}
