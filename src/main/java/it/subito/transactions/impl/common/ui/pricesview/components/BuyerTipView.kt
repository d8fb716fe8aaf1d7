/*
 * Shows a buyer tip whose text carries one tappable link wired to a callback from the caller.
 * setAction both builds the text and calls show(false) on the label, so the tip is filled only
 * after a non-null action arrives.
 */
package it.subito.transactions.impl.common.ui.pricesview.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.BuyerTipViewBinding
import app.ui3.TextItem
import app.ui3.show
import it.subito.common.ui.widget.CactusSpanTextView

internal class BuyerTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BuyerTipViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * With a null action, the label and the container are left untouched.
     */
    fun setAction(action: (() -> Unit)?) {
        action?.let {
            show(false)
            // The link resource is embedded in the main string resource as a span without
            // underline, and tapping it runs the given action.
            CactusSpanTextView.setSpannedTextRes(
                binding.tipText,
                2132019237,
                arrayOf(TextItem.LinkText(2132019236, isTextUnderlined = false, linkAction = it))
            )
            binding.tipText.show(false)
        }
    }
}
