/*
 * Models the two screen kinds stacked by the view model: the top-level category list and one
 * category's filter list.
 */
package it.subito.categoryselection.impl

import common.lookup.SearchFilter

sealed class PickerState {
    data class CategoryPicker(
        val categoryItems: List<CategorySelectionItem>
    ) : PickerState()

    data class FiltersPicker(
            val categoryId: String,
            val categoryName: String,
            val filterItems: List<SearchFilter>
    ) : PickerState()
}
