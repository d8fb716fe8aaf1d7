/*
 * Clips drawing so that only the part of the content after a fraction of the width stays visible,
 * with the kept side mirrored in right-to-left layouts. invoke picks one of two helpers by layout
 * direction. Each helper saves the canvas, intersects the clip with a full-height rectangle, draws
 * the content and then restores it in a finally block, so the clip does not carry over into later
 * drawing.
 */
package app.draw

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws the content clipped to [width * fraction, width] in LTR and to [0, width * (1 - fraction)] in RTL.
 */
public class EndRevealDrawer(
    val fraction: Float,
) : (ContentDrawScope) -> Unit {

    /**
     * With width 100 and fraction 0.3, LTR shows x in 30..100 and RTL shows x in 0..70.
     */
    override fun invoke(contentDrawScope: ContentDrawScope) = when(contentDrawScope.layoutDirection) {
        // Only Rtl mirrors the clip; every other direction takes the LTR helper.
        LayoutDirection.Rtl -> contentDrawScope.clipRectForDrawerRtl(fraction)
        else -> contentDrawScope.clipRectForDrawerLtr(fraction)
    }

    private fun ContentDrawScope.clipRectForDrawerLtr(fraction: Float) {
        // fraction is not clamped: 0 keeps the whole width, and 1 gives left == right, so nothing
        // is drawn.
        val left = size.width * fraction
        val right = size.width
        val top = 0f
        val bottom = size.height
        val clipOp = ClipOp.Intersect

        val context = drawContext
        // The size is saved before drawing so that the finally block can put it back after
        // drawContent.
        val bounds = context.size
        context.canvas.save()
        try {
            context.transform.clipRect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                clipOp = clipOp
            )
            drawContent()
        } finally {
            context.canvas.restore()
            context.size = bounds
        }
    }

    private fun ContentDrawScope.clipRectForDrawerRtl(fraction: Float) {
        val left = 0f
        // With width 200 and fraction 0.25, right is 150, so x in 0..150 stays visible.
        val right = size.width * (1 - fraction)
        val top = 0f
        val bottom = size.height
        val clipOp = ClipOp.Intersect

        val context = drawContext
        val bounds = context.size
        context.canvas.save()
        try {
            context.transform.clipRect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                clipOp = clipOp
            )
            drawContent()
        } finally {
            context.canvas.restore()
            context.size = bounds
        }
    }
}
