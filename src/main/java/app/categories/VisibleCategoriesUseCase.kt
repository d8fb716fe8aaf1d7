/*
 * Flattens the category catalog into a list of CategoryData and drops every entry whose id appears
 * in the hidden-categories toggle's value, which is read once per transform call.
 */
package app.categories

import app.category2.CategoryCatalog
import app.event.Transformer
import app.toggles.filters.HiddenCategoriesToggle

class VisibleCategoriesUseCase(
    private val hiddenCategories: HiddenCategoriesToggle,
) : Transformer<Unit, List<CategoryData>> {
    override fun transform(input: Unit): List<CategoryData> {
        val hidden = hiddenCategories.evaluate()
        // Each macro category comes first and its children follow, so parents always precede their
        // children; a macro with 3 children yields 4 entries, the first with childCount 3.
        val categories: List<CategoryData> = CategoryCatalog.categories.flatMap { macroCategory ->
            listOf(
                CategoryData(
                    childCount = macroCategory.categories.size,
                    id = macroCategory.id,
                    macroCategoryId = null,
                    isMacro = true,
                ),
            ) + macroCategory.categories.map { category ->
                CategoryData(
                    childCount = 0,
                    id = category.id,
                    macroCategoryId = macroCategory.id,
                    isMacro = false,
                )
            }
        }
        // The filter matches on id alone, so hiding a macro leaves its children in the list with
        // macroCategoryId still pointing to it.
        return categories.filter { it.id !in hidden }
    }
}
