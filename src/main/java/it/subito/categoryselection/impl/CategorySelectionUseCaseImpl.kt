/*
 * Hands the configuration to the injected CategoriesBuilder and returns the category items it
 * builds, unchanged.
 */
package it.subito.categoryselection.impl

import it.subito.categoryselection.api.CategoriesConfig

internal class CategorySelectionUseCaseImpl(
    private val categorySelectionRepository: CategoriesBuilder
) : CategoriesLoader {

    override fun transform(input: CategoriesConfig): List<CategorySelectionItem> =
        categorySelectionRepository.buildCategories(input)
}
