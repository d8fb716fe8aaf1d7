/*
 * Deletes the pending saved search through the deletion handler or the interactor, depending on
 * the toggle, then clears it. Nothing happens when none is pending.
 */
package it.subito.savedsearches.impl

internal suspend fun SavedSearchesPresenter.undo() {
    val currentSavedAdSearch = currentSavedAdSearch
    if (currentSavedAdSearch != null) {
        val newFlowEnabled = newSavedSearchesFlowEnabledToggle.evaluate()
        if (newFlowEnabled.delete) {
            savedSearchDeletionHandler.fetchSavedSearchStatus(currentSavedAdSearch.id)
        } else {
            savedSearchesInteractor.deleteById(this@undo.currentSavedAdSearch!!.id)
        }
        this@undo.currentSavedAdSearch = null
    }
}
