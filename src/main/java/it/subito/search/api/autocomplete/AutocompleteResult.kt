/*
 * Holds one completion's probability and its filters as a JSON string.
 */
package it.subito.search.api.autocomplete

data class AutocompleteResult(
    val probability: Float,
    val filtersJson: String,
)
