/*
 * Passes every list the flow collects straight to the presenter, which then shows the saved
 * searches.
 */
package it.subito.savedsearches.impl

import kotlinx.coroutines.flow.FlowCollector

internal class DisplaySearchesAdapter(
    private val presenter: SavedSearchesPresenter,
) : FlowCollector<List<SavedAdSearchUIModel>> {
    override suspend fun emit(value: List<SavedAdSearchUIModel>) {
        presenter.showSavedSearches(value)
    }
}
