package it.subito.savedsearches.impl

/**
 * One row of a saved search's filters: the filter's label and its value.
 */
internal data class FilterItem(val label: String, val value: String)
