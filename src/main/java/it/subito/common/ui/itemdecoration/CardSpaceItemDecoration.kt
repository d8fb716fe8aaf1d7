package it.subito.common.ui.itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.navigation2.DimensionUtils

/**
 * Leaves [spaceWidthDp] of space below each card of a list; 0 adds no gap between the cards.
 * Written from its callers (the listing and favourites lists), the only form they use.
 */
class CardSpaceItemDecoration(
    context: Context,
    spaceWidthDp: Int,
) : RecyclerView.ItemDecoration() {

    private val spacePx = DimensionUtils.dpToPx(context, spaceWidthDp.toFloat()).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, spacePx)
    }
}
