/*
 * Works out each cell's offsets from its adapter position, so the gap between neighbouring columns
 * and rows is always spacing pixels; RecyclerView calls getItemOffsets once for each child view.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid of spanCount columns; includeEdge adds it around the
 * grid too.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view that has no adapter position gets no offset, and neither does a non-positive
        // spanCount, which would otherwise divide by zero below.
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) return
        val column = position % spanCount
        if (includeEdge) {
            // With edges, spanCount 3 and spacing 30 give left/right offsets of 30/10, 20/20 and
            // 10/30 for the three columns. The inner gaps are 10+20 and 20+10, both 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, so the outer sides stay
            // flush. Only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
