/*
 * Shows a small badge with the number of selected filters, and recolours it whenever the vertical
 * changes. On construction the view registers itself with VerticalColorResolver for the current
 * vertical and inflates its layout into itself. It then applies horizontal padding and a fixed
 * height taken from dimension resources. After that, onVerticalChanged swaps the backgrounds and
 * the text colour, and updateCount shows or hides the frame and writes the number.
 */
package it.subito.selvora.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.binding5.FiltersCounterBinding
import app.ui3.lazyNone
import app.ui3.setVisibleOrGone
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener
import it.subito.vertical.api.Vertical

/**
 * A view that shows how many filters are selected.
 */
class FiltersCounter(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), VerticalListener {

    private val horizontalPadding by lazyNone {
        context.resources.getDimensionPixelSize(R.dimen.top_badge_padding_small_length)
    }

    private val viewHeight by lazyNone {
        resources.getDimensionPixelSize(R.dimen.item_top_badge_size)
    }

    init {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    val binding: FiltersCounterBinding =
        FiltersCounterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both backgrounds and the text colour come from the resource set that VerticalColorResolver
     * returns for the new vertical.
     */
    override fun onVerticalChanged(vertical: Vertical) {
        val colorInfo = VerticalColorResolver.getVerticalResources(vertical)
        binding.root.setBackgroundResource(colorInfo.solidBackground)
        binding.frame.setBackgroundResource(colorInfo.solidLiteBackgroundRoundedSmall)
        val textColor = ResourcesCompat.getColorStateList(
            resources,
            colorInfo.textTextColor,
            null
        )
        binding.counterText.setTextColor(textColor)
    }

    init {
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // Width wraps the content while height is fixed to the badge size dimension.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, viewHeight)
    }

    fun updateCount(count: Int) {
        // A zero or negative count hides the frame, and the text is written only when the frame is
        // shown, so updateCount(0) leaves the previous number in the view.
        val visibility = count > 0
        binding.frame.setVisibleOrGone(visibility, true)
        if (visibility) {
            binding.counterText.text = count.toString()
        }
    }

    constructor(context: Context) : this(context, null)

}
