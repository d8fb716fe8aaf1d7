/*
 * Holds one label and value pair as two plain strings.
 */
package it.subito.savedsearches.impl

data class FilterViewModel(
    val label: String,
    val value: String,
)
