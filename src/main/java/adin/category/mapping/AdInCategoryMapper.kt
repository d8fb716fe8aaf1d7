package adin.category.mapping

import app.category2.CategoryNames
import app.category2.Category2
import it.subito.adin.impl.core.categorymodel.AdInCategory

/**
 * Converts a [Category2] to an [AdInCategory], the only difference being that [name] is missing
 * so it must be looked up and it's nullable. If lookup fails, we cannot return null, as name is mandatory
 * in [AdInCategory] and we have to return an empty string.
 */
fun Category2.toAdInCategory(): AdInCategory = AdInCategory(
    id = getId(),
    displayName = CategoryNames.getCategoryName(getId()).orEmpty(),
    friendlyName = getSlug(),
    macroCategoryId = macroCategoryId,
    price = null,
    adInTypology = null
)
