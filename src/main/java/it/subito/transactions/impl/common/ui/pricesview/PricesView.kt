/*
 * Boxed price summary for checkout, inflated into itself with medium padding and a box background.
 * bind() first hides eight optional sections, then chooses per IntegrationAction between a buyer
 * footer and a typed header, shows the divider, tip row and discount as the arguments require, and
 * fills the total and item rows. The total comes from the voucher when one is given, otherwise
 * from prices. Repeated calls to bind() start from the same hidden state.
 */
package it.subito.transactions.impl.common.ui.pricesview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.transactions.model.CheckoutFlow
import app.ui.binding3.PricesViewBinding
import cactus.tokens.toSpacings
import app.ui3.hide
import app.ui3.setVisibleOrGone
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.api.common.payment.VoucherItem
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.domain.UserType
import it.subito.transactions.impl.common.ui.pricesview.components.BuyerFooterView
import app.text.PriceFormatter.formatPrice

internal class PricesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding: PricesViewBinding

    init {
        val padding = resources.toSpacings.medium
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.transaction_box)

        binding = PricesViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bind(
        type: CheckoutFlow,
        action: IntegrationAction,
        prices: PricesData,
        onTipClick: (() -> Unit)? = null,
        onItemClick: (() -> Unit)? = null,
        voucher: VoucherItem? = null,
    ) {
        // Rows are always rendered for the buyer; no seller path is reachable from bind().
        val userType = UserType.BUYER
        with(binding) {
            // Resetting every optional section first keeps leftovers from a previous bind() off
            // screen.
            headerView.hide(false)
            divider.hide(false)
            sellerHeaderView.hide(false)
            tipView.hide(false)
            sellerTipView.hide(false)
            totalPriceView.hide(false)
            footerView.hide(false)
            discountView.hide(false)

            // For example, MANAGE_MY_TRANSACTIONS gets a footer with all-null data, while any
            // action not listed sets the header type instead.
            when (action) {
                IntegrationAction.REQUEST_PURCHASE,
                IntegrationAction.BUYER_PAYMENT_FINALIZE,
                IntegrationAction.MANAGE_MY_TRANSACTIONS -> footerView.setFooterData(BuyerFooterView.FooterData(null, null, null))
                else -> headerView.setType(type)
            }

            // Only REQUEST_PURCHASE and BUYER_PAYMENT_FINALIZE hide the divider;
            // MANAGE_MY_TRANSACTIONS keeps it alongside the footer.
            divider.setVisibleOrGone(
                when (action) {
                    IntegrationAction.REQUEST_PURCHASE,
                    IntegrationAction.BUYER_PAYMENT_FINALIZE -> false
                    else -> true
                },
                false,
            )

            // The tip row appears only when a click callback is supplied.
            tipView.setVisibleOrGone(onTipClick != null, false)
            tipView.setAction(onTipClick)

            if (voucher != null) {
                discountView.setAmount(voucher.discount)
            }

            // A voucher replaces prices.total entirely; its discount was already set on
            // discountView above.
            val totalPrice = if (voucher != null) voucher.total else prices.total
            totalPriceView.setPrice(userType, type, formatPrice(totalPrice, "GRATIS"))
            itemsView.setItems(userType, type, action, prices, null, onItemClick)
        }
    }
}
