/*
 * Computes per-item offsets for a two-column grid whose first adapter item sits outside the grid
 * and gets no offset. Left and right insets are split so that outer edges and inner gaps add up
 * evenly. The first grid row gets top spacing, and the last row gets bottomSpacing.
 */
package gallery2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] for a grid with spacing between items.
 */
internal class GridSpacingItemDecoration2(
    private val spacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    private val spanCount = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 is excluded, and so is a view no longer bound to an adapter position.
        if (position == RecyclerView.NO_POSITION || position == 0) return

        // The first adapter item is outside the grid
        val adjustedPosition = position - 1
        // For example, adapter position 4 gives adjusted 3, which is column 1.
        val column = adjustedPosition % spanCount

        // With spacing 16, column 0 gets left 16 and right 8, and column 1 gets left 8 and right
        // 16, so every gap adds up to 16.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount

        if (adjustedPosition < spanCount) {
            outRect.top = spacing
        }

        val adapter = parent.adapter
        if (adapter != null) {
            val lastPosition = parent.getChildAdapterPosition(view) == adapter.itemCount - 1
            val penultimatePosition = parent.getChildAdapterPosition(view) == adapter.itemCount - 2
            val secondColumn = column == 1
            val firstColumn = column == 0

            // These cases pick out the last grid row. For example, with itemCount 5, positions 3
            // and 4 fall in columns 0 and 1. With itemCount 6, position 5 is alone in column 0,
            // and position 4, although penultimate, is in column 1 and keeps normal spacing.
            if ((penultimatePosition && firstColumn) ||
                (lastPosition && secondColumn) ||
                (lastPosition && firstColumn)
            ) {
                outRect.bottom = bottomSpacing
            } else {
                outRect.bottom = spacing
            }
        } else {
            outRect.bottom = spacing
        }
    }
}
