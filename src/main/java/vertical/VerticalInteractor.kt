package vertical

import app.category2.Category2
import app.category2.CategoryRegistry
import app.category2.MacroCategory
import app.vertical.VerticalFinder
import it.subito.vertical.api.Vertical

/**
 * The vertical of a category: the one of its macrocategory (motori, immobili, lavoro); the general
 * vertical for all categories or an unknown id, the market for every other macrocategory.
 */
class VerticalInteractor : VerticalFinder {

    override fun findVertical(id: String): Vertical {
        val macroCategoryId = when (val category = CategoryRegistry.findCategoryOrMacro(id)) {
            is MacroCategory -> category.getId()
            is Category2 -> category.macroCategoryId
            else -> null
        }
        return when (macroCategoryId) {
            null, "0" -> Vertical.Subito
            "1" -> Vertical.Automotive
            "6" -> Vertical.RealEstate
            "24" -> Vertical.Jobs
            else -> Vertical.Market
        }
    }
}
