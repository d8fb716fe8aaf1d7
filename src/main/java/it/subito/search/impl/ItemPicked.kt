/*
 * Pairs a picked search suggestion with the list position it was picked at.
 */
package it.subito.search.impl

data class ItemPicked(
    val item: SearchSuggestion,
    val position: Int
)
