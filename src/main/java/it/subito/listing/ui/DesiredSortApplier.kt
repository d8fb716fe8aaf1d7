package it.subito.listing.ui

import app.layouts.ListLayout

/** The header's list-style buttons: the presenter keeps the choice and the fragment shows it. */
class DesiredSortApplier(private val fragment: SearchResultsFragment) {

    fun applyDesiredSort(viewType: ListLayout) {
        fragment.searchPresenter.onViewTypeSelected(viewType)
        fragment.setViewType(viewType)
    }
}
