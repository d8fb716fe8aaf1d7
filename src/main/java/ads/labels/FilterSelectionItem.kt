package ads.labels

/**
 * Selection row with weight 0 and unselected state unless the caller passes them. Its id is the
 * row's label (RowItem.getLabel); label2 is the text shown.
 */
data class FilterSelectionItem(
    val id: String,
    val label2: String,
    val weight: Int = 0,
    private val isSelected: Boolean = false,
    val description: String? = null,
) : RowItem() {
    override fun isSelected(): Boolean = isSelected
}
