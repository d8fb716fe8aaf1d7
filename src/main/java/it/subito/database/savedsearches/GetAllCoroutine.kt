/*
 * Reads every saved search from the DAO, minus those in the hidden categories.
 */
package it.subito.database.savedsearches

internal suspend fun SavedSearchesLocalDataSourceImpl.getAll(
    hiddenCategories: List<String>
) =
    filterHiddenCategories(dao.getAllList(), hiddenCategories)
