package it.subito.ralvedor.impl

import ads2.Category2
import app.category2.CategoryRegistry
import feature.toggles.FeatureFlags
import app.labels.StringValidator
import toggles.listing.RalveDorToggle

class RalveDorEnabledChecker(
    private val ralveDorEnabled: RalveDorToggle
) : StringValidator {

    /**
     * The flag is read only for real-estate ids. Any other id, including one with no macro
     * category, is always false.
     */
    override fun transform(input: String): Boolean {
        val immobili = Category2.IMMOBILI
        // Enabled only for the real estate macro category or one of its subcategories
        return if (input == immobili.id || CategoryRegistry.findMacroForCategory(input)?.id == immobili.id) {
            FeatureFlags.isEnabled(ralveDorEnabled)
        } else {
            false
        }
    }
}
