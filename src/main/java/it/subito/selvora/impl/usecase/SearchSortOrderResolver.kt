/*
 * Picks the default ad type for a search. It returns "s" when there is no category or the registry
 * has no entry for it, and otherwise falls back to the category's type.
 */
package it.subito.selvora.impl.usecase

import app.category2.CategoryRegistry
import app.event.Transformer
import search3.AdSearch

class SearchSortOrderResolver : Transformer<AdSearch, String> {

    fun resolveDefaultSort(input: AdSearch): String {
        val category = input.firstCategory ?: return "s"

        val categoryMacro = CategoryRegistry.findCategoryOrMacro(category)
            ?: return "s"

        val adTypeEnum = input.adType

        // A comma means several types, as in "s,k", so the category's type is used instead.
        return if (!adTypeEnum.contains(",") && adTypeEnum in categoryMacro.filters) {
            adTypeEnum
        } else {
            categoryMacro.type
        }
    }

    override fun transform(input: AdSearch): String {
        return resolveDefaultSort(input)
    }
}
