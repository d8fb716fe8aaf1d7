package app.decor

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.getOrientationOrNull
import it.subito.common.ui.extensions.IllegalLayoutManager

/**
 * Adds spacing between the items of a linear list. Works vertically or horizontally.
 *
 * @param spacing the space between items along the scrolling axis, in pixels.
 * @param edgeOffset the offset applied on both sides of the cross axis, in pixels.
 * @param includeEdge adds [spacing] before the first item.
 * @param includeLast adds [spacing] after the last item.
 */
class SpacingItemDecoration(
        @Px private val spacing: Int,
        @Px private val edgeOffset: Int,
        private val includeEdge: Boolean = true,
        private val includeLast: Boolean = true
) : RecyclerView.ItemDecoration() {

    /** Marks item views that get no [edgeOffset]. */
    interface SpacingExempt

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State) {
        // The default sets outRect to zero, so each early return leaves the item without offsets.
        super.getItemOffsets(outRect, view, parent, state)
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0
        if (view.visibility == View.GONE) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position, such as ones being removed, get no spacing.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // Throws if the layout manager exposes no orientation.
        when (parent.getOrientationOrNull() ?: throw IllegalLayoutManager("orientation")) {
            RecyclerView.VERTICAL -> {
                // Every item gets spacing after it, so adjacent items are spaced once: spacing 8
                // gives 8 between items, plus 8 before the first with includeEdge.
                top = if (parent.getChildAdapterPosition(view) == 0 && includeEdge) {
                    spacing
                } else {
                    0
                }
                // With no adapter the count is 0, so no position matches -1 and trailing spacing
                // is always added.
                if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
                        && includeLast == false) {
                    bottom = 0
                } else {
                    bottom = spacing
                }
                // Views implementing SpacingExempt get no cross-axis offset.
                if (view !is SpacingExempt) {
                    left = edgeOffset
                    right = edgeOffset
                }
            }
            RecyclerView.HORIZONTAL -> {
                left = if (parent.getChildAdapterPosition(view) == 0 && includeEdge) {
                    spacing
                } else {
                    0
                }
                if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
                        && includeLast == false) {
                    right = 0
                } else {
                    right = spacing
                }
                if (view !is SpacingExempt) {
                    top = edgeOffset
                    bottom = edgeOffset
                }
            }
        }
        // Indexed assignment calls Rect.set(left, top, right, bottom); reverse layout swaps both
        // axes so leading and trailing spacing flip sides. Throws if not a LinearLayoutManager.
        if ((parent.layoutManager as? LinearLayoutManager)?.reverseLayout ?: throw IllegalLayoutManager("isReverseLayout")) {
            outRect[right, bottom, left] = top
        } else {
            outRect[left, top, right] = bottom
        }
    }
}
