package it.subito.savedsearches.impl

class SavedSearchActionHandler(
    private val fragment: SavedSearchesFragment
) : (SavedAdSearchUIModel) -> Unit {

    /**
     * The whole model goes to delete, not only its saved search item.
     */
    override fun invoke(data: SavedAdSearchUIModel) {
        (fragment.presenter as SavedSearchesPresenter).delete(data)
    }
}
