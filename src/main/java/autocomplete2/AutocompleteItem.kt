/*
 * Pairs a float probability with a mutable list of SearchFilter values.
 */
package autocomplete2

import searchfilter.SearchFilter

data class AutocompleteItem(
    val probability: Float,
    val filters: ArrayList<SearchFilter>
)
