/*
 * Holds one vertical's serializable category-selection settings, mapped to snake_case JSON keys.
 */
package toggles.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes, giving a disabled entry
 * with empty lists and NO inclusion.
 */
@Serializable
@SerialName("it.subito.toggles.api.home.VerticalSelectionConfig")
data class VerticalSelectionConfig(
    val enabled: Boolean = false,
    @SerialName("excluded_macro_categories")
    val excludedMacroCategories: List<String> = emptyList(),
    @SerialName("excluded_categories")
    val excludedCategories: List<String> = emptyList(),
    @SerialName("macro_category_inclusion")
    val macroCategoryInclusion: MacroCategoryInclusion = MacroCategoryInclusion.NO
)
