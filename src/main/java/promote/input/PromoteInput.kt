/*
 * Bundles the entry point, category, upsell fee type and optional ad id into one value, printed
 * under the name Input.
 */
package promote.input

import app.promotion.UpsellOption
import it.subito.promote.api.PromoteEntryPoint

data class PromoteInput(
    val entryPoint: PromoteEntryPoint,
    val categoryId: String,
    val feeType: UpsellOption,
    val adId: String?,
) {

    override fun toString(): String =
        "Input(entryPoint=$entryPoint, categoryId=$categoryId, feeType=$feeType, adId=$adId)"

}
