package fees.summary

import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import app.voucher.promote.DiscountedCart

/**
 * Callers must pass talviTec as an ArrayList; discounts is null when no voucher applies.
 */
data class FeeSummaryInput(
    val fees: List<Fee>,
    val talviTec: ArrayList<PaidOption>,
    val discounts: DiscountedCart?
) {
    override fun toString(): String =
        "Input(fees=$fees, talviTec=$talviTec, discounts=$discounts)"
}
