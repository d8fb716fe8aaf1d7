package ads.labels

/**
 * Header row keyed by id, unselected unless isSelected is passed.
 */
data class HeaderSelectionItem(
    val id: String,
    override val isSelected: Boolean = false,
) : RowItem()
