/*
 * Implements CategoryRepository by forwarding every method and the categories property to the
 * injected FlatCategoryRepository, returning its results unchanged, with no caching or filtering.
 */
package adin.category.mapping

import app.category.AdInMacroCategory
import categories.FlatCategoryRepository
import it.subito.adin.impl.core.categorymodel.AdInCategory

class RolloutCategoryLookup (
    private val rolloutCategoryRepository: FlatCategoryRepository
) : CategoryRepository {

    override fun resolveCategoryName(categoryId: String): String =
        rolloutCategoryRepository.resolveCategoryName(categoryId)

    override fun findCategory(categoryId: String): AdInCategory? =
        rolloutCategoryRepository.findCategory(categoryId)

    /**
     * The getter reads through on each access, so callers see the repository's current list rather
     * than a snapshot.
     */
    override val categories: List<AdInCategory>
        get() = rolloutCategoryRepository.categories

    override fun getCategoryTree(macroCategoryId: String): AdInMacroCategory? =
        rolloutCategoryRepository.getCategoryTree(macroCategoryId)
}
