/*
 * Clips drawing so that only the part of the content before a fraction of the width stays visible,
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
 * Draws the content clipped to [0, width * fraction] in LTR and to [width * (1 - fraction), width] in RTL.
 */
public class StartRevealDrawer(
    val fraction: Float,
) : (ContentDrawScope) -> Unit {

    /**
     * With width 100 and fraction 0.3, LTR shows x in 0..30 and RTL shows x in 70..100.
     */
    override fun invoke(contentDrawScope: ContentDrawScope) = when(contentDrawScope.layoutDirection) {
        // Only Rtl mirrors the clip; every other direction takes the LTR helper.
        LayoutDirection.Rtl ->  contentDrawScope.clipRectForDrawerRtl(fraction)
        else -> contentDrawScope.clipRectForDrawerLtr(fraction)
    }

    private fun ContentDrawScope.clipRectForDrawerLtr(fraction: Float) {
        val left = 0f
        // fraction is not clamped: 0 gives an empty rectangle, so nothing is drawn, and 1 keeps
        // the whole width.
        val right = size.width * fraction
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
        // With width 200 and fraction 0.25, left is 150, so x in 150..200 stays visible.
        val left = size.width * (1 - fraction)
        val right = size.width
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
