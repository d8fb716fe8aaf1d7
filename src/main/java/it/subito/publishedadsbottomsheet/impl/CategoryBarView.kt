/*
 * Horizontal bar whose inner content width is proportional to value over total, recomputed on each
 * measure and whenever setProgress is called after layout.
 */
package it.subito.publishedadsbottomsheet.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import app.ui.binding8.CategoryBarBinding
import kotlin.math.max

class CategoryBarView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributes, defStyle) {

    private val horizontalPadding by lazy {
        (context.resources.getDimension(R.dimen.allPadding) * 2).toInt()
    }

    private val minWidth by lazy {
        context.resources.getDimension(R.dimen.minWidthBar).toInt()
    }

    private val binding = CategoryBarBinding.inflate(LayoutInflater.from(context), this)
    private var value = 0
    private var total = 0

    private fun updateBarWidth() {
        val currentValue = value
        // Available width after padding is scaled by value/total, multiplying first to keep
        // integer precision: 300 wide with 20 padding at 3 of 10 gives 280*3/10 = 84. A zero total
        // gives 0.
        val relativeWidth = if (total == 0) 0 else (measuredWidth - horizontalPadding) * currentValue / total
        binding.content.updateLayoutParams<LayoutParams> {
            // Never narrower than minWidth, so an empty or zero-total bar is still visible.
            width = max(relativeWidth, minWidth)
        }
    }

    fun setProgress(value: Int, total: Int) {
        this.total = total
        this.value = value
        // Before the first layout the width is 0; onMeasure then applies the stored values
        // instead.
        if (width != 0) updateBarWidth()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateBarWidth()
    }
}
