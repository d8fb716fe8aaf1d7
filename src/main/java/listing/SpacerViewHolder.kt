/*
 * Switches a row's spacer between hidden with zero height and visible at the spacing_xs size, read
 * once in pixels.
 */
package listing

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val spacer: View = itemView.findViewById<View>(R.id.spacer)!!
    private val spacerHeight: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_xs)

    fun collapse() {
        spacer.visibility = View.GONE
        val layoutParams = spacer.layoutParams
        layoutParams.height = 0
        // The params are assigned back so the new height triggers a fresh layout pass.
        spacer.layoutParams = layoutParams
    }

    fun expand() {
        spacer.visibility = View.VISIBLE
        val layoutParams = spacer.layoutParams
        layoutParams.height = spacerHeight
        spacer.layoutParams = layoutParams
    }
}
