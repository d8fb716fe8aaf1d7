package ads.labels

/**
 * Selection row with weight 0 and unselected state unless the caller passes them.
 */
data class FilterSelectionItem(
    val id: String,
    val label: String,
    val weight: Int = 0,
    override val isSelected: Boolean = false,
    val description: String? = null,
) : RowItem()
