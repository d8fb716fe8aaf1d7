/*
 * Filter row holding a uri and one value, applied by default.
 */
package ads.labels

data class UriOptionFiltersRowItem(
    override val isApplied: Boolean = true,
    val isNew: Boolean = false,
    val label: String,
    val subLabel: String,
    val uri: String,
    val value: String,
) : FilterRowItem(isApplied)
