/*
 * Leaves an empty, full-width gap whose height comes from dividerSize. Each measure pass rewrites
 * the layout params with that height, and drawing is skipped.
 */
package it.subito.addetail.impl.ui.blocks.dividers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.spacing.SpacingSize
import divider.Divider

class SmallSpaceDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Divider {

    /** The height of the space (the block's minimum spacing). */
    var dividerSize: SpacingSize = SpacingSize.SMALL

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // No margins are set here, so plain LayoutParams from any parent are enough.
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, the default SMALL size gives a gap as tall as the dimension that its
        // spacingResourceId names.
        params.height = resources.getDimensionPixelSize(dividerSize.spacingResourceId)
        layoutParams = params
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    // Draws nothing: the view only takes up space.
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
    }
}
