/*
 * Data class holding a list of labelled filter items, compared by value.
 */
package app.filters

data class FilterGroup(val filters: List<LabelledItem>)
