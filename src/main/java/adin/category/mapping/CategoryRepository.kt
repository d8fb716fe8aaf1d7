package adin.category.mapping

import app.category.AdInMacroCategory
import it.subito.adin.impl.core.categorymodel.AdInCategory

/**
 * Contract for category lookup by name; resolveCategoryName and categories never return null
 * per their annotations.
 */
interface CategoryRepository {
    fun resolveCategoryName(categoryName: String): String
    fun findCategory(categoryName: String): AdInCategory?
    val categories: List<AdInCategory>
    fun getCategoryTree(categoryName: String): AdInMacroCategory?
}
