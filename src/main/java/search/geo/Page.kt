/*
 * Wraps the item list of one result page.
 */
package search.geo

data class Page<T>(
    val items: List<T>
)
