package it.subito.savedsearches.impl

class SavedSearchUpdateHandler(
    private val fragment: SavedSearchesFragment
) : (SavedAdSearchUIModel) -> Unit {

    /**
     * Only the saved search item is forwarded; checked state, count and filter are dropped.
     */
    override fun invoke(data: SavedAdSearchUIModel) {
        (fragment.presenter as SavedSearchesPresenter).onSavedSearchSelected(data.savedAdSearchItem)
    }
}
