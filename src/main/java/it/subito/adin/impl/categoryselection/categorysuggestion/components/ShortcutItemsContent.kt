/*
 * Renders the Category at each grid index from a fixed list, with a selection callback remembered
 * per listener and category, so recompositions reuse it until either changes.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import ads.Category
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.functions.LazyItemContent
import app.ui.theme.ThemeProvider

class ShortcutItemsContent(
    private val items: List<Category>,
    private val onShortcutSelected: (Category) -> Unit
) : LazyItemContent {

    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val shortcut = items[index]
        val onSelectionCallback: () -> Unit = remember(onShortcutSelected, shortcut) {
            CategorySuggestionSelectCallback(onShortcutSelected, shortcut)
        }

        // The item takes 30% of the largest width and height its cell allows, and because padding
        // comes after the size, the top spacing falls inside that area.
        CategoryItem(
            category = shortcut,
            onCategorySelect = onSelectionCallback,
            modifier = Modifier
                .fillMaxSize(0.3f)
                .padding(top = ThemeProvider.spacingMd)
        )
    }
}
