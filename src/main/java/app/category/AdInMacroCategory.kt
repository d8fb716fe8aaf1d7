package app.category

import it.subito.adin.impl.core.categorymodel.AdInCategory

/**
 * A macro category grouping a list of [AdInCategory]
 *
 * @param id identifier of the category
 * @param displayName a human readable name for the category
 * @param friendlyName friendly name of the category
 * @param categories subcategories
 */
data class AdInMacroCategory(
    val id: String,
    override val displayName: String,
    private val friendlyName: String,
    val categories: List<AdInCategory>
) : DisplayNamed
