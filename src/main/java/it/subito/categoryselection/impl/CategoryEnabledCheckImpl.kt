package it.subito.categoryselection.impl

import app.toggles.config.getSecondLevelConfigs
import app.toggles.filters.CategorySelectionToggle
import javax.inject.Inject

/**
 * If several configs share an id, only the first one is used. An id with no config gives false.
 */
class CategoryEnabledCheckImpl @Inject constructor(
    private val categorySelectionConfigToggle: CategorySelectionToggle
) : CategoryEnabledCheck {

    // A category counts as enabled only if the toggle lists it and marks it enabled
    override fun transform(input: CategoryEnabledCheck.Input): Boolean =
        categorySelectionConfigToggle.getSecondLevelConfigs()
            .firstOrNull { it.categoryId == input.categoryId }?.isEnabled ?: false
}
