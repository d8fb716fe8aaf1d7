/*
 * Wraps a category id as an input value with data-class equality.
 */
package app.search

data class KeywordsAndFilterInput(val categoryId: String)
