/*
 * Applied-state row pairing a labelled filter with its chosen values.
 */
package ads.labels

import app.filters.LabelledItem
import search3.FilterValue

data class FilterOptionFiltersRowItem(
    override val isApplied: Boolean,
    val isNew: Boolean,
    val label: String,
    val subLabel: String,
    val filter: LabelledItem,
    val values: List<FilterValue?>,
    val group: List<String>,
    val description: String?,
) : FilterRowItem(isApplied)
{
    val filterName get() = filter.label
    /**
     * One id per value, with null for null values, so positions stay aligned.
     */
    val valueNames get() = values.map { it?.id }
}
