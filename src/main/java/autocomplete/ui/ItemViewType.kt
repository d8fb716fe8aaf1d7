/*
 * Maps each row kind to the integer view type RecyclerView uses.
 */
package autocomplete.ui

enum class ItemViewType(val type: Int) {
    RESULT(0), ATTRIBUTION(1), NO_RESULTS(2)
}
