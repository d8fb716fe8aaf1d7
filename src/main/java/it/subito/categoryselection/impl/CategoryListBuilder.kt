package it.subito.categoryselection.impl

import android.content.Context
import app.category2.Category2
import app.category2.Category3
import app.category2.CategoryCatalog
import app.category2.CategoryNames
import app.category2.MacroCategory
import renbeto.position.Position
import it.subito.categoryselection.api.CategoriesConfig
import placeholder.PlaceholderResolver
import resources.ResourcesProvider

class CategoryListBuilder(
    private val context: Context,
    private val resourceProvider: ResourcesProvider
) : CategoriesBuilder {

    override fun buildCategories(config: CategoriesConfig): List<CategorySelectionItem> {
        val categories = buildCategoryList(
            macros = CategoryCatalog.categories,
            config = config
        )
        // Macro categories are shown in italics, and their name is wrapped in the
        // category_all_format string.
        return categories.map { category ->
            val isMacro = category is MacroCategory
            // get category name from category names, falling back to the slug
            var categoryName = CategoryNames.getCategoryName(category.id)
                ?: category.slug

            if (isMacro) {
                categoryName = resourceProvider
                    .getFormattedString(R.string.category_all_format, categoryName)
            }
            // Only a Category2 gets an icon resolved by its id. Any other type, or a null result
            // from the resolver, falls back to ic_no_category_placeholder.
            CategorySelectionItem(
                categoryId = category.id,
                isMacroCategory = isMacro,
                displayName = categoryName,
                icon = (category as? Category2)?.let {
                    PlaceholderResolver.getCategoryPlaceholder(context, category.id)
                } ?: R.drawable.ic_no_category_placeholder
            )
        }
    }
}

/**
 * Builds an ordered list of categories [Category3] from a list of Macro Categories [MacroCategory]
 * according to the configurations in [CategoriesConfig].
 * 1. Filter out the Macro Categories and Categories inside the macro ones according to the
 * exclusions in the configuration [CategoriesConfig.excludedMacroCategoryIds] and
 * [CategoriesConfig.excludedCategoryIds]
 * 2. Add the Macro category to the list if it should be displayed before its sub categories.
 * 3. Add all the sub categories of the Macro Category.
 * 4. If the macro category should be displayed after its sub categories, add it after them.
 */
fun buildCategoryList(
    macros: List<MacroCategory>,
    config: CategoriesConfig
): List<Category3> {
    // With macro M holding [a, b], BEFORE gives [M, a, b] and AFTER gives [M's subs then M], i.e.
    // [a, b, M]. Any other position gives just [a, b]. Excluding M also drops a and b, and macro
    // order is preserved.
    return macros
        .asSequence()
        .filter { it.id !in config.excludedMacroCategoryIds }
        .flatMap { macro ->
            sequenceOf(
                sequenceOf(macro).takeIf { config.macroCategoryInclusion == Position.BEFORE },
                macro.categories.asSequence().filter { it.id !in config.excludedCategoryIds },
                sequenceOf(macro).takeIf { config.macroCategoryInclusion == Position.AFTER }
            ).filterNotNull()
                .flatten()
        }
        .toList()
}
