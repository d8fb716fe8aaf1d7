/*
 * Resolves a category id to search keyword filters built from the toggle's second-level configs.
 */
package featuretoggles

import app.toggles.config.getSecondLevelConfigs
import app.toggles.filters.CategorySelectionToggle
import common.lookup.Resolver
import common.lookup.SearchFilter

class ToggleOptionsSource(
    private val toggle: CategorySelectionToggle,
) : Resolver {

    override fun resolve(id: String): List<SearchFilter.Keyword> {
        // Only the first config with a matching category id is used, and no match or null keywords
        // gives an empty list.
        return toggle.getSecondLevelConfigs()
            .find { it.categoryId == id }
            ?.keywords
            .orEmpty()
            .map {
                // A missing label falls back to the keyword's value.
                SearchFilter.Keyword(
                    label = it.label ?: it.value,
                    value = it.value,
                    searchTitleOnly = it.searchTitleOnly,
                )
            }
    }
}
