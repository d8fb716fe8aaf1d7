/*
 * Switches a spacer between hidden with zero height and visible at the shop_detail_spacer_height
 * dimension, which is read once at construction.
 */
package adapters2

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class SpacerViewHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView) {

    private val spacerView = itemView.findViewById<View>(R.id.shop_spacer)!!
    private val expandedHeight: Int =
        itemView.context.resources.getDimensionPixelSize(R.dimen.shop_detail_spacer_height)

    fun collapse() {
        spacerView.apply {
            visibility = View.GONE
            // Assigning the changed params back makes the view lay out again at the new height.
            layoutParams = layoutParams.apply { height = 0 }
        }
    }

    fun expand() {
        spacerView.apply {
            visibility = View.VISIBLE
            layoutParams = layoutParams.apply { height = expandedHeight }
        }
    }
}
