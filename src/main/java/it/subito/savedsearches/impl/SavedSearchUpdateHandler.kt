/*
 * Passes only the model's saved search, not the whole UI model, to the presenter's selection
 * handler.
 */
package it.subito.savedsearches.impl

internal class SavedSearchUpdateHandler(
    private val fragment: SavedSearchesFragment
) : (SavedAdSearchUIModel) -> Unit {

    override fun invoke(data: SavedAdSearchUIModel) {
        fragment.presenter.onSavedSearchSelected(data.savedAdSearch)
    }
}
