/*
 * Converts the home vertical-selection toggle config into the CategoriesConfig used by category
 * selection. The excluded macro-category and category lists pass through unchanged. The inclusion
 * setting maps one-to-one by name onto Position.
 */
package app.home.widgets

import renbeto.position.Position
import androidx.annotation.VisibleForTesting
import it.subito.categoryselection.api.CategoriesConfig
import toggles.home.MacroCategoryInclusion
import toggles.home.VerticalSelectionConfig

@VisibleForTesting
internal fun VerticalSelectionConfig.toCategoriesConfig(): CategoriesConfig {
    return CategoriesConfig(
        excludedMacroCategoryIds = excludedMacroCategories,
        excludedCategoryIds = excludedCategories,
        macroCategoryInclusion = when (macroCategoryInclusion) {
            // This `when` is an expression with no else branch, so adding a MacroCategoryInclusion
            // constant breaks compilation until it is mapped here.
            MacroCategoryInclusion.BEFORE -> Position.BEFORE
            MacroCategoryInclusion.AFTER -> Position.AFTER
            MacroCategoryInclusion.NO -> Position.NO
        },
    )
}
