package it.subito.listing.ui

import androidx.recyclerview.widget.RecyclerView

/** The filter chips' carousel: a drag by the user counts as the chips being seen. */
class ScrollStateListener(private val fragment: SearchResultsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.searchPresenter.setRefreshing(true)
        }
    }
}
