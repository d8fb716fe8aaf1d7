/*
 * One sort option row: its SortOrder, selection flag and label string resource.
 */
package app.ordering

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import search3.SortOrder

@Stable
data class OrderByItem(
    val orderBy: SortOrder,
    val isSelected: Boolean,
    @StringRes val label: Int,
)
