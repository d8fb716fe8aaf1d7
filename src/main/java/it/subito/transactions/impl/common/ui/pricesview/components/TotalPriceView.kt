/*
 * Shows a total price that arrives already formatted as a string, placing it by user role. A BUYER
 * gets the value in the amount field. Any other user type gets it in the title, under a subtitle
 * taken from a string resource. show(false) is called on the container on every setPrice call.
 */
package it.subito.transactions.impl.common.ui.pricesview.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.transactions.model.CheckoutFlow
import app.ui.binding3.TotalPriceViewBinding
import it.subito.transactions.impl.common.domain.UserType
import app.ui3.show

internal class TotalPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TotalPriceViewBinding.inflate(LayoutInflater.from(context), this)

    fun setPrice(user: UserType, type: CheckoutFlow, value: String) {
        show(false)
        if (user == UserType.BUYER) {
            binding.amount.run {
                show(false)
                text = value
            }
        } else {
            binding.subtitle.text = resources.getString(2132019256)
            binding.title.run {
                show(false)
                text = value
            }
        }
    }
}
