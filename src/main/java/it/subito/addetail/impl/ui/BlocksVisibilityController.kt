package it.subito.addetail.impl.ui

import addetail.viewbinding.AdDetailBlocksBinding
import android.view.View
import divider.Divider

/**
 * Hides the dividers that no longer separate two shown blocks: a divider is shown only when a
 * shown block (of some height) comes before it, and another after it, with no shown divider
 * between them.
 */
class BlocksVisibilityController(private val binding: AdDetailBlocksBinding) {

    fun refresh() {
        val views = binding.blocksLayout.blockViews
        var lastShownIsBlock = false
        views.forEachIndexed { index, view ->
            if (view is Divider) {
                val blockFollows = views.drop(index + 1).takeWhile { it !is Divider }.any { it.isShownBlock() }
                val show = lastShownIsBlock && blockFollows
                view.visibility = if (show) View.VISIBLE else View.GONE
                if (show) lastShownIsBlock = false
            } else if (view.isShownBlock()) {
                lastShownIsBlock = true
            }
        }
    }

    private fun View.isShownBlock() = visibility == View.VISIBLE && (height > 0 || !isLaidOut)
}
