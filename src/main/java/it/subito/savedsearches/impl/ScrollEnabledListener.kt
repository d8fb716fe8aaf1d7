/*
 * Allows pull-to-refresh only while the list sits at its top.
 */
package it.subito.savedsearches.impl

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding

internal class ScrollEnabledListener(
    private val binding: RefreshListBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The first attached child's top goes negative once it is scrolled partly off screen. An
        // empty list counts as 0, which keeps refresh enabled.
        val topRowVerticalPosition =
            if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
        binding.refreshLayout.isEnabled = topRowVerticalPosition >= 0
    }
}
