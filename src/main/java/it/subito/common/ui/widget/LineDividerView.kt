/*
 * Draws a full-width horizontal line whose thickness and side margins both equal the inline
 * controls padding dimension.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat

/**
 * Display a simple line divider that adapts to parent layout margins
 */
private class LineDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        background = ResourcesCompat.getDrawable(resources, R.color.cactus_line_divider, null)
    }

    /**
     * Rewrites its own layout params before each measure, so sizes given in XML are overridden;
     * the parent must supply MarginLayoutParams, or the cast throws ClassCastException.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            val padding = resources.getDimensionPixelSize(R.dimen.cactus_controls_padding_inline)
            height = padding
            leftMargin = padding
            rightMargin = padding
            layoutParams = this
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
