package it.subito.listing.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The results list: reports the first visible row to the floating bell, which shows while that row
 * is within its collapse threshold.
 */
class ResultsScrollListener(private val fragment: SearchResultsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        fragment.scrollToTopState.value = layoutManager.findFirstVisibleItemPosition()
    }
}
