/*
 * Describes one catalog entry, macro or child, and flags whether it or its parent is
 * Category2.TUTTE_LE_CATEGORIE.
 */
package app.categories

import ads2.Category2

data class CategoryData(
    val isMacro: Boolean,
    val id: String,
    val macroCategoryId: String?,
    val childCount: Int,
) {
    val isAllCategories: Boolean
        get() =
            Category2.TUTTE_LE_CATEGORIE.id.let { it == id || it == macroCategoryId }
}
