/*
 * Enables pull-to-refresh only while the list's first attached child is not scrolled past the top
 * edge.
 */
package it.subito.favorites.impl

import androidx.recyclerview.widget.RecyclerView

internal class FavoritesScrollListener internal constructor(private val fragment: FavoritesAdsFragment) :
        RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // An empty list counts as distance 0, so refresh stays enabled.
        val distancePx = if (recyclerView.childCount == 0) {
            0
        } else {
            recyclerView.getChildAt(0).top
        }
        // For example, a child top of -40 disables the refresh layout; 0 or more enables it.
        fragment.binding.refreshLayout.isEnabled = distancePx >= 0
    }
}
