/*
 * Holds one autocomplete row: the wrapped value plus its display text and flags.
 */
package it.subito.search.impl

class AutocompleteItem<out T>(
    val value: T,
    val query: String,
    val hint: String,
    val isFromHistory: Boolean,
    val isHighlighted: Boolean,
    val boldHighlights: List<String> = emptyList()
)
