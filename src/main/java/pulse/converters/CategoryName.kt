/*
 * Turns a category id into a slug for events, joining the macrocategory and category slugs with
 * ">" (for example "motori" and "auto" give "motori>auto"). Null means either no macrocategory was
 * found or a name failed to slugify, and the second case is logged as an error.
 */
package pulse.converters

import app.category2.CategoryNames
import app.category2.CategoryRegistry
import app.logging.Logs
import app.text.slugify

/**
 * Returns the slugified category name, prefixed by its macrocategory name when the category belongs to one.
 */
fun categoryName(categoryId: String): String? = when {
    // When hasMacroCategory is true, only the id's own slug is returned, with no prefix.
    CategoryRegistry.hasMacroCategory(categoryId) -> slugify(CategoryNames.getCategoryName(categoryId))
    else -> {
        val macroCategory = CategoryRegistry.findMacroForCategory(categoryId)
        if (macroCategory != null) {
            val macroName = slugify(CategoryNames.getCategoryName(macroCategory.id))
            val categoryName = slugify(CategoryNames.getCategoryName(categoryId))
            if (macroName != null && categoryName != null) {
                "$macroName>$categoryName"
            } else {
                // The message names whichever of the two ids had no usable name.
                val message = when {
                    macroName == null && categoryName == null ->
                        "Macrocategory and category names are both null for ids " + "${macroCategory.id} " + categoryId
                    macroName == null -> "Macrocategory name is null for id ${macroCategory.id}"
                    else -> "Category name is null for id $categoryId"
                }
                Logs.e(IllegalStateException(message))
                null
            }
        } else null
    }
}
