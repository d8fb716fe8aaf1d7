package adin.category.mapping

import app.category2.CategoryNames
import app.category.core.Category
import it.subito.adin.impl.core.categorymodel.AdInCategory

/**
 * Converts a [Category] to an [AdInCategory], the only difference being that [name] is missing
 * so it must be looked up and it's nullable. If lookup fails, we cannot return null, as name is mandatory
 * in [AdInCategory] and we have to return an empty string.
 */
fun Category.toAdInCategory(): AdInCategory = AdInCategory(
    id = id,
    name = CategoryNames.getCategoryName(id).orEmpty(),
    slug = slug,
    macroCategoryId = macroCategoryId
)
