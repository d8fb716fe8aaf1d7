/*
 * Sets the buyer header title, choosing its text from the checkout flow. The container's
 * show(false) is called only inside setType, so the header is filled only once setType runs.
 */
package it.subito.transactions.impl.common.ui.pricesview.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.transactions.model.CheckoutFlow
import app.ui.binding3.BuyerHeaderViewBinding
import app.ui3.setSubTextsFromRes
import app.ui3.show

internal class BuyerHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BuyerHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    fun setType(type: CheckoutFlow) {
        show(false)
        binding.title.run {
            if (type == CheckoutFlow.FULL_SHIPPING) {
                // FULL_SHIPPING builds the title from a main resource plus one sub-text resource,
                // while every other flow gets a single plain string.
                setSubTextsFromRes(intArrayOf(2132019247), 2132019246)
            } else {
                text = resources.getString(2132019245)
            }
        }
    }
}
