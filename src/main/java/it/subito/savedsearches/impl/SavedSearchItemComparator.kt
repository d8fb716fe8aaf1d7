/*
 * Treats two saved-search rows as the same item when their saved search ids are equal.
 */
package it.subito.savedsearches.impl

internal class SavedSearchItemComparator : (SavedAdSearchUIModel, SavedAdSearchUIModel) -> Boolean {
    override fun invoke(old: SavedAdSearchUIModel, new: SavedAdSearchUIModel): Boolean {
        return old.savedAdSearch.id == new.savedAdSearch.id
    }
}
