/*
 * Builds a vertical list of price rows, inflating one row binding for each entry of
 * PricesData.itemsList in list order. The user type, the checkout flow and the integration action
 * decide which fields of a row are filled. These fields are the fee label, the crossed-out note,
 * the seller shipping line, the tax or discount amount and the promo name. Each setItems call
 * first removes all existing rows, so repeated calls do not pile up rows. The private
 * formatPriceText helper is shared by every amount field.
 */
package it.subito.transactions.impl.common.ui.pricesview.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import app.transactions.model.CheckoutFlow
import app.ui.binding3.ItemsPricesViewBinding
import app.text.PriceFormatter.formatPrice
import it.subito.common.ui.widget.CactusTextView
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.common.domain.UserType
import cactus.tokens.toSpacings
import app.ui3.show

internal class ItemsPricesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Nulls are dropped before joining, so a null prefix yields just the formatted amount, and a
     * prefix P yields "P " followed by it.
     */
    private fun CactusTextView.formatPriceText(amount: Int, prefix: String?) {
        show(false)
        text = listOfNotNull(prefix, formatPrice(amount, "GRATIS")).joinToString(" ")
    }

    @Suppress("LongMethod")
    fun setItems(
        user: UserType,
        type: CheckoutFlow,
        action: IntegrationAction,
        prices: PricesData,
        taxAmount: Int?,
        openServiceDetail: (() -> Unit)?
    ) {
        removeAllViews()
        prices.itemsList.forEachIndexed { index, item ->
            val binding = ItemsPricesViewBinding.inflate(LayoutInflater.from(context), this)
            // The row is set to full width and wrapped height before the margin cast below, which
            // relies on these being LinearLayout params, a MarginLayoutParams subclass.
            binding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Only rows after the first get a top margin of the item spacing; the other three margins
            // keep their current values.
            if (index != 0) {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                    setMargins(leftMargin, resources.toSpacings.itemSpacing, rightMargin, bottomMargin)
                }
            }
            binding.fee.run {
                // Only a seller in FULL_SHIPPING confirming availability sees a fixed resource
                // label on the ad item; every other row shows the item's own label.
                text = if (user == UserType.SELLER && type == CheckoutFlow.FULL_SHIPPING && item.isAd
                    && action == IntegrationAction.SELLER_CONFIRM_AVAILABILITY
                ) {
                    resources.getString(2132019248)
                } else {
                    item.label
                }
                // The end-side drawable and the click listener are added only with FULL_SHIPPING,
                // an offer action, a prefix label and a non-null callback; otherwise the fee stays
                // plain.
                if (type == CheckoutFlow.FULL_SHIPPING
                    && IntegrationAction.offerActions.contains(action)
                    && item.prefixLabel != null
                    && openServiceDetail != null
                ) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, AppCompatResources.getDrawable(context, 2131231798), null
                    )
                    setOnClickListener { openServiceDetail() }
                }
            }
            // Rows without strikeThroughAmount leave the note as inflated; with one, the value is
            // converted with toInt() and drawn crossed out.
            item.strikeThroughAmount?.let {
                binding.note.apply {
                    // The prefix goes here only when the item has a promo, and the discount field
                    // below uses it only when there is none, so an offer FULL_SHIPPING row shows
                    // it in at most one field.
                    formatPriceText(
                        amount = it.toInt(),
                        prefix = if (item.promo != null
                            && type == CheckoutFlow.FULL_SHIPPING
                            && IntegrationAction.offerActions.contains(action)
                        ) {
                            item.prefixLabel
                        } else {
                            null
                        }
                    )
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            if (user == UserType.SELLER) {
                if (type == CheckoutFlow.SECURE_PAY) {
                    binding.shipping.run {
                        when {
                            // An ad row fills the tax label and the subtotal only when taxAmount
                            // is non-null, a light_shipping row gets only a label, and other types
                            // leave the shipping field as inflated.
                            item.type == "ad" && taxAmount != null -> {
                                show(false)
                                text = this@ItemsPricesView.resources.getString(2132019249)
                                binding.subtotal.formatPriceText(taxAmount, null)
                            }

                            item.type == "light_shipping" -> {
                                show(false)
                                text = this@ItemsPricesView.resources.getString(2132019250)
                            }
                        }
                    }
                }
            }
            // A seller's ad row in FULL_SHIPPING puts its amount in the tax field with no prefix;
            // every other row uses the discount field.
            if (user == UserType.SELLER && type == CheckoutFlow.FULL_SHIPPING && item.type == "ad") {
                binding.tax.formatPriceText(item.amount, null)
            } else {
                binding.discount.formatPriceText(
                    amount = item.amount, prefix = if (item.promo == null
                        && type == CheckoutFlow.FULL_SHIPPING
                        && IntegrationAction.offerActions.contains(action)
                    ) {
                        item.prefixLabel
                    } else {
                        null
                    }
                )
            }
            // A promo adds its name in the total field; rows without one leave that field as
            // inflated.
            item.promo?.let {
                binding.total.run {
                    show(false)
                    text = it.name
                }
            }
            addView(binding.root)
        }
    }
}
