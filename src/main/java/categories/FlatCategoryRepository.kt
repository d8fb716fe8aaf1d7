/*
 * Answers category lookups directly from the static AdInCategoryCatalog, where macro categories
 * hold leaf categories. Nothing is cached, so each call rebuilds its lists.
 */
package categories

import adin.categories.AdInCategoryCatalog
import adin.category.mapping.CategoryRepository
import app.category.AdInMacroCategory
import it.subito.adin.impl.core.categorymodel.AdInCategory

class FlatCategoryRepository : CategoryRepository {
    /**
     * Macro pairs come before leaf pairs, so toMap keeps a leaf's name if a leaf shares a macro's
     * id. An unknown id gives an empty string.
     */
    override fun resolveCategoryName(categoryId: String): String =
        (AdInCategoryCatalog.categories.map { Pair(it.id, it.displayName) } + AdInCategoryCatalog.categories
            .flatMap { mp -> mp.categories.map { Pair(it.id, it.displayName) } }).toMap()[categoryId].orEmpty()

    override fun findCategory(categoryId: String): AdInCategory? =
        AdInCategoryCatalog.categories.flatMap { it.categories }.firstOrNull { it.id == categoryId }

    override val categories: List<AdInCategory>
        get() = AdInCategoryCatalog.categories.flatMap { it.categories }

    override fun getCategoryTree(macroCategoryId: String): AdInMacroCategory? =
        AdInCategoryCatalog.categories.firstOrNull { it.id == macroCategoryId }
}
