/*
 * Passes the tapped saved search UI model to the presenter for deletion.
 */
package it.subito.savedsearches.impl

internal class SavedSearchActionHandler(
    private val fragment: SavedSearchesFragment
) : (SavedAdSearchUIModel) -> Unit {

    override fun invoke(data: SavedAdSearchUIModel) {
        fragment.presenter.delete(data)
    }
}
