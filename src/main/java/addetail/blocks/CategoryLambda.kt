/*
 * Dispatches on kind: 0 configures a BlockBuilder with one component and medium size, 1 turns a
 * Category2 into a list of two view intents, and other kinds return Unit.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize
import ads2.Category2
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionViewIntent

class CategoryLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p0 as BlockBuilder
                // The component comes from PlacementLambda with kind 1, and medium size is applied
                // after it.
                builder.addComponent(true, PlacementLambda(1))
                builder.setMediumSize()
                Unit
            }
            1 -> {
                val category = p0 as Category2
                // The list order is fixed: the selection carrying only the category id comes
                // first, then the click carrying the whole category.
                listOf(
                    AdInCategorySuggestionViewIntent.MacroOrCategorySelected(category.id),
                    AdInCategorySuggestionViewIntent.CategoryClick(category)
                )
            }
            else -> Unit
        }
    }
}
