/*
 * Draws a dotted horizontal line one dp high across the parent's full width. During measuring it
 * rewrites its own layout params, so the line's size and the equal gaps above and below it come
 * from this view rather than from the XML.
 */
package it.subito.addetail.impl.ui.blocks.dividers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.spacing.SpacingSize
import app.ui.navigation2.DimensionUtils.dpToPx
import divider.Divider
import it.subito.addetail.impl.R

class MediumLineDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Divider {

    /** The space above and below the line (the block's minimum spacing). */
    var dividerSize: SpacingSize = SpacingSize.MEDIUM

    init {
        // The dotted drawable, used as the background, is what paints the one-dp line.
        background = ResourcesCompat.getDrawable(resources, R.drawable.dotted, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent must supply MarginLayoutParams; any other params type makes this cast throw.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = dpToPx(context, 1f).toInt()

        // A change to dividerSize takes effect only the next time the view is measured.
        params.topMargin = resources.getDimensionPixelSize(dividerSize.spacingResourceId)
        params.bottomMargin = params.topMargin
        // Assigning the params back makes the parent use the new width, height and margins.
        layoutParams = params
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
