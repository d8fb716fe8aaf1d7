/*
 * Three named search modes; no behavior is attached to the values.
 */
package search

enum class SearchMode {
    AdvancedSearch,
    Chips,
    Default
}
