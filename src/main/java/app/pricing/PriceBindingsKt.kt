/*
 * Binds optional prices to an item details layout, showing and formatting the view when an amount
 * exists and hiding it when the amount is null.
 */
package app.pricing

import android.graphics.Paint
import app.text.PriceFormatter
import app.ui.binding3.ItemDetailsBinding
import app.ui3.hide
import app.ui3.show

fun ItemDetailsBinding.bindPrice(amount: Int?) {
    if (amount != null) {
        price.show(false)
        price.text = PriceFormatter.formatPrice(amount, "GRATIS")
    } else {
        price.hide(false)
    }
}

fun ItemDetailsBinding.bindStrikedPrice(amount: Int?) {
    if (amount != null) {
        strikedPrice.show(false)
        strikedPrice.text = PriceFormatter.formatPrice(amount, "GRATIS")
        // The strike-through flag is combined with the existing paint flags, so the other text
        // flags stay set.
        strikedPrice.paintFlags = strikedPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        strikedPrice.hide(false)
    }
}
