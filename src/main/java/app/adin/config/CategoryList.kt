package app.adin.config

import app.solranor.model.Category2
import app.solranor.model.JsonModel
import app.text.capitalizeDefault
import it.subito.adin.legacy.impl.models.solranor.ItemValue
import com.google.gson.annotations.SerializedName

class CategoryList : JsonModel() {
    @SerializedName("categories")    private var categories: Array<Category2>? = null

    fun findCategory(categoryId: Int): Category2? {
        return categories?.firstOrNull { it.categoryId == categoryId }
    }

    fun toItemValues(
        newStackSupportedCategories: Set<String>,
        subcategoriesVisible: Boolean,
    ): Array<ItemValue> {
        val categories = if (subcategoriesVisible) {
            categories?.toList()
        } else {
            // Leave out categories supported by the new stack, keeping the top-level ones.
            categories?.filter {
                // Ids are compared as decimal strings because the set holds strings.
                it.isTopLevel || "${it.categoryId}" !in newStackSupportedCategories
            }
        }

        val result = categories
            ?.toMutableList()
            ?.let { list ->
                // Drop top-level categories that have at most one subcategory in the list.
                @Suppress("UNCHECKED_CAST")
                list.removeAll(CategoryCallback(list, 0) as (Category2) -> Boolean)
                // Subcategories whose parent is not in the list are moved in front of the last entry.
                val orphans = list.filter { category ->
                    !category.isTopLevel && list.none { it.categoryId == category.parentId }
                }
                list.removeAll(orphans)
                // Orphans go before the last remaining entry: with [A, B, C] and orphan X the
                // result is [A, B, X, C].
                list.addAll(list.lastIndex.coerceAtLeast(0), orphans)
                list
            }
            ?.mapNotNull { category ->
                val id = category.categoryId ?: return@mapNotNull null
                // Every top-level category gets the value "-1" and only subcategories carry their
                // id. Entries with a null id are dropped.
                ItemValue(
                    "${if (category.isTopLevel) "-1" else id}",
                    category.name?.let { capitalizeDefault(it) } ?: "",
                )
            }
            ?.toTypedArray()

        // A null category array gives an empty result rather than null.
        return result ?: emptyArray()
    }

}
