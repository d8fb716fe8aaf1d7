/*
 * Draws a divider drawable along the bottom of each attached RecyclerView child, either beneath
 * the items in onDraw or above them in onDrawOver, as drawOver selects. Both callbacks share
 * drawDividers, which reuses one Rect and skips any child for which the filter returns true.
 */
package app.decor

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

@Suppress("UnnecessaryVariable")
abstract class ItemDividerDecoration(
        private val divider: Drawable,
        private val drawOver: Boolean,
        private val includeLastItem: Boolean,
        private val filter: (RecyclerView, View) -> Boolean) : RecyclerView.ItemDecoration() {

    init {
        // Ensures the drawable is repeated along the X axis when using BitmapDrawable.
        (divider as? BitmapDrawable)?.tileModeX = Shader.TileMode.REPEAT
    }

    private val bounds = Rect()

    private fun drawDividers(c: Canvas, parent: RecyclerView) {
        c.save()
        // With clipToPadding the divider spans only the inner width and the canvas is clipped to
        // the padded area; save and restore stop that clip affecting later drawing.
        val (left, right) = if (parent.clipToPadding) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right, parent.height -
                    parent.paddingBottom)
            left to right
        } else {
            0 to parent.width
        }
        // When includeLastItem is false, the last attached child gets no divider, which need not
        // be the adapter's last item.
        val childCount = if (includeLastItem) {
            parent.childCount
        } else {
            parent.childCount - 1
        }
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val excluded = filter(parent, child)
            if (excluded) {
                continue
            }
            // Checking the child's height ensures there's an actual element to draw divider.
            if (child.measuredHeight == 0) {
                continue
            }
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding the rounded translationY keeps the divider under its item while the item
            // animates.
            val bottom = bounds.bottom + Math.round(child.translationY)
            // The divider ends at the decorated bottom, so bottom 200 with intrinsic height 2
            // covers 198 to 200.
            val top = bottom - divider.intrinsicHeight
            // A child alpha of 0.5 gives a drawable alpha of 127, so the divider fades with its
            // item.
            divider.alpha = (child.alpha * 255).toInt()
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    final override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!drawOver) {
            drawDividers(c, parent)
        }
    }

    final override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawOver) {
            drawDividers(c, parent)
        }
    }
}
