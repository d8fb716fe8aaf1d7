package ads.labels

/**
 * Header row keyed by id, unselected unless selected is passed.
 */
data class HeaderSelectionItem(
    val id: String,
    private val isSelected: Boolean = false,
) : RowItem() {
    override fun isSelected(): Boolean = isSelected
}
