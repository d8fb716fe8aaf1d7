/*
 * Filter row for a location, applied and not new by default.
 */
package ads.labels

import search3.Location2

data class LocationOptionFiltersRowItem(
    override val isApplied: Boolean = true,
    val isNew: Boolean = false,
    val label: String,
    val subLabel: String,
    val location: Location2,
) : FilterRowItem(isApplied)
