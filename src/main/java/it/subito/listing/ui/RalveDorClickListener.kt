package it.subito.listing.ui

import android.view.View

/** The header's radius-search button opens the radius screen from the list. */
class RalveDorClickListener(private val fragment: SearchResultsFragment) : MainEntryPointClickListener {

    override fun onEntryPointClicked(view: View) {
        fragment.searchPresenter.onEntryPoint(ListingView.EntryPoint.ITEM_LIST)
    }
}
