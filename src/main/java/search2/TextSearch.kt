/*
 * Holds a search query and its category; equality compares both strings.
 */
package search2

data class  TextSearch(
    val query: String,
    val category: String
)
