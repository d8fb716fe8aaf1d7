/*
 * Turns a list of category items into a lazy list builder, with one row per item. Each row passes
 * the tapped item back through the click callback.
 */
package it.subito.categoryselection.impl

import androidx.compose.foundation.lazy.LazyListScope

class CategoryLazyListContent(
    private val items: List<CategorySelectionItem>,
    private val onCategoryClick: (CategorySelectionItem) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Rows are looked up by index. contentType returns null for every row, so all rows
            // share a single content type.
            items(
                count = items.size,
                contentType = { null },
                itemContent = { index ->
                    val item = items[index]
                    CategorySelectionItem(
                        isMacroCategory = item.isMacroCategory,
                        title = item.displayName,
                        onClick = { onCategoryClick(item) },
                        icon = item.icon
                    )
                }
            )
        }
    }
}
