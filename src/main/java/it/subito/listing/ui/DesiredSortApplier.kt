package it.subito.listing.ui

import app.layouts.ListLayout

/** The header's list-style buttons: the presenter keeps the choice and the fragment shows it. */
fun interface DesiredSortApplier {

    fun applyDesiredSort(viewType: ListLayout)
}
