/*
 * Adapts the app.category2 catalog, registry and name table to CategoryRepository, converting
 * entries with toAdInCategory on every call. findCategory searches CategoryRegistry, while
 * categories and getCategoryTree read CategoryCatalog. Names missing from CategoryNames become
 * empty strings rather than null.
 */
package categories

import adin.category.mapping.CategoryRepository
import adin.category.mapping.toAdInCategory
import app.category2.CategoryCatalog
import app.category2.CategoryNames
import app.category2.CategoryRegistry
import app.category.AdInMacroCategory
import it.subito.adin.impl.core.categorymodel.AdInCategory

class MacroCategoryRepository : CategoryRepository {
    override fun resolveCategoryName(categoryId: String): String =
        CategoryNames.getCategoryName(categoryId).orEmpty()

    override fun findCategory(categoryId: String): AdInCategory? =
        CategoryRegistry.findCategoryById(categoryId)?.toAdInCategory()

    override val categories: List<AdInCategory>
        get() = CategoryCatalog.categories.flatMap { it.categories }.map { it.toAdInCategory() }

    /**
     * Builds the tree by hand: id and slug come from the catalog entry, the display name from
     * CategoryNames, and the leaves are converted one by one. An unknown macro id yields null.
     */
    override fun getCategoryTree(macroCategoryId: String): AdInMacroCategory? =
        CategoryCatalog.categories.firstOrNull { it.getId() == macroCategoryId }?.let { category ->
            AdInMacroCategory(
                id = category.getId(),
                displayName = CategoryNames.getCategoryName(category.getId()).orEmpty(),
                friendlyName = category.getSlug(),
                categories = category.categories.map { it.toAdInCategory() },
            )
        }
}
