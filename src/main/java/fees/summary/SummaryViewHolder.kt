/*
 * Binds one summary row into a BadgeTextBinding: the title goes to subtitleText and the price to
 * titleText.
 */
package fees.summary

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.BadgeTextBinding
import app.ui3.TextItem
import app.ui3.hide
import app.ui3.show

class SummaryViewHolder(private val binding: BadgeTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SummaryItemModel) {
        binding.subtitleText.text = item.title
        binding.titleText.text = item.price

        val discountFee = item.discount
        val discountDetail = binding.spanText
        val discountPercentage = binding.badgeText

        // With a discount, the badge shows the percentage and spanText shows originalPrice struck
        // through; both are made visible.
        if (discountFee != null) {
            discountPercentage.text = item.discount
            discountDetail.setSpannedText(
                item.originalPrice,
                arrayOf<TextItem>(TextItem.StrikethroughText(text = item.originalPrice))
            )
            discountPercentage.show(false)
            discountDetail.show(false)
        } else {
            // Text is cleared as well as hidden because recycled holders would otherwise keep a
            // previous row's discount.
            discountPercentage.text = null
            discountDetail.text = null
            discountPercentage.hide(false)
            discountDetail.hide(false)
        }
    }
}
