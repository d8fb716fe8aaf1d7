/*
 * Draws a determinate horizontal progress bar using the cactus_progress_trading drawable. Its
 * height always comes from the line-height dimension resource, whatever height the layout
 * requests.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import cactus.R
import app.ui3.lazyDimension

/**
 * A custom widget (progress bar)
 * designed to display a progress
 */
public class CactusProgressBar @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    private val heightLazy = context.lazyDimension(R.dimen.cactus_progress_bar_line_height)

    init {
        progressDrawable = ContextCompat.getDrawable(context, R.drawable.cactus_progress_trading)
        isIndeterminate = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the width the superclass measured but replaces the height with the dimension value
        // converted by toInt, so a spec such as match_parent cannot enlarge it.
        setMeasuredDimension(measuredWidth, heightLazy.value.toInt())
    }
}
