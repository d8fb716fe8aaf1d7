/*
 * Holds the data for one selectable category: its id, whether it is a macro category, its label
 * and its icon drawable resource.
 */
package it.subito.categoryselection.impl

import androidx.annotation.DrawableRes

data class CategorySelectionItem(
    val categoryId: String,
    val isMacroCategory: Boolean,
    val displayName: String,
    @DrawableRes val icon: Int
)
