package ads.labels

import app.filters.LabelledItem

/**
 * Data class, so equality compares both the filter and its related names.
 */
data class UnselectedFilter(
    override val filter: LabelledItem,
    override val related: List<String>,
) : FilterSource()
