/*
 * Turns fees, paid options and an optional voucher cart into display rows and a formatted total.
 * Fee rows come first, then talviTec option rows, then at most one voucher row. Each fee or option
 * row gets a discount label only when its price differs from its original price. The total is the
 * sum of raw prices when there is no cart, or the cart's own total when there is one.
 */
package fees.summary

import it.subito.resources.impl.AppResourcesProvider
import app.event.Transformer
import app.text.PriceFormatter

class FeeSummaryUseCase( private val resourcesProvider: AppResourcesProvider) :
    Transformer<FeeSummaryInput, FeeSummaryOutput> {

    override fun transform(input: FeeSummaryInput): FeeSummaryOutput =
        buildSummary(input)

    fun buildSummary(input: FeeSummaryInput): FeeSummaryOutput {
        // Throws IllegalStateException when there is nothing to show, that is when both lists are
        // empty.
        check(input.talviTec.isNotEmpty() || input.fees.isNotEmpty()) { "empty paid options and no fees in summary view" }

        val summaryList = mutableListOf<SummaryItemModel>()
        summaryList.addAll(input.fees.map { fee ->
            SummaryItemModel(
                title = fee.label,
                price = PriceFormatter.formatPrice(fee.price, "GRATIS"),
                originalPrice = PriceFormatter.formatPrice(fee.originalPrice, "GRATIS"),
                discount = if (fee.originalPrice != fee.price) {
                    // Reached only when price and originalPrice differ, e.g. 800 against 1000;
                    // equal prices give null, which hides the badge in the view holder.
                    resourcesProvider.getFormattedString(
                        R.string.discount_percentage,
                        PriceFormatter.discountPercent(fee.price, fee.originalPrice)
                    )
                } else {
                    null
                }
            )
        })
        summaryList.addAll(input.talviTec.map { option ->
            SummaryItemModel(
                title = option.title,
                price = PriceFormatter.formatPrice(option.price, "GRATIS"),
                originalPrice = PriceFormatter.formatPrice(option.originalPrice, "GRATIS"),
                discount = when {
                    option.originalPrice != option.price -> resourcesProvider.getFormattedString(
                        R.string.discount_percentage,
                        PriceFormatter.discountPercent(option.price, option.originalPrice)
                    )
                    else -> null
                }
            )
        })


        val totalDiscount = input.discounts?.let {
            // The total due less the price before the promo code, e.g. 800 − 1000 gives a row of
            // −200; a zero difference adds no voucher row.
            when (val totalWithoutVoucher = it.totalAmount - it.amount) {
                0 -> null
                else -> totalWithoutVoucher
            }
        }

        // The voucher row uses the same value for price and originalPrice and has no discount, so
        // it renders without a strikethrough.
        totalDiscount?.let {
            summaryList.add(SummaryItemModel(
                title = resourcesProvider.getString(R.string.voucherTitle),
                price = PriceFormatter.formatPrice(it, "GRATIS"),
                originalPrice = PriceFormatter.formatPrice(it, "GRATIS"),
                discount = null
            ))
        }

        // Without a cart, e.g. fees of 500 plus options of 300 give 800; with a cart, its
        // totalAmount is used and the row prices are not summed.
        val totalAmount = if (input.discounts == null) {
            val sumFees = input.fees.sumBy { it.price }
            val sumOptions = input.talviTec.sumBy { it.price }
            sumFees + sumOptions
        } else {
            input.discounts.totalAmount
        }.let {
            PriceFormatter.formatPrice(it, null)
        }

        return FeeSummaryOutput(totalAmount, summaryList)
    }


}
