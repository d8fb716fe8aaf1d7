package decoration

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Draws [divider] between the items of a list, along the orientation of its layout manager. */
object DividerDecorations {
    fun addDivider(recyclerView: RecyclerView, divider: Drawable) {
        val orientation = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.HORIZONTAL
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, orientation).apply { setDrawable(divider) })
    }
}

fun RecyclerView.addDivider(divider: Drawable) = DividerDecorations.addDivider(this, divider)
