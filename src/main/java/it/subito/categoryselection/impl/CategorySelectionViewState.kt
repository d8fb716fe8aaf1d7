/*
 * Immutable screen state that holds the category configuration, the vertical and the ordered list
 * of picker states.
 */
package it.subito.categoryselection.impl

import app.mvi.ViewState2
import it.subito.categoryselection.api.CategoriesConfig
import it.subito.vertical.api.Vertical

data class CategorySelectionViewState(
    val categoriesConfig: CategoriesConfig,
    val vertical: Vertical,
    val screens: List<PickerState>
) : ViewState2
