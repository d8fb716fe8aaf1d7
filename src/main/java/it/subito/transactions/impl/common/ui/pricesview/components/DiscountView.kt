/*
 * Displays a single discount amount: setAmount calls show(false) on the container and then writes
 * the text.
 */
package it.subito.transactions.impl.common.ui.pricesview.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.DiscountViewBinding
import app.text.PriceFormatter.formatPrice
import app.ui3.show

internal class DiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DiscountViewBinding.inflate(LayoutInflater.from(context), this)

    fun setAmount(amount: Int) {
        show(false)
        // Zero skips formatPrice and shows the literal "0 €"; any other value, including a
        // negative one, goes through formatPrice with "GRATIS" as its second argument.
        binding.text.text =
            if (amount != 0) formatPrice(amount, "GRATIS") else "0 \u20ac"
    }
}
