/*
 * Accepts a category id only when it equals 3 and rejects every other id.
 */
package it.subito.search.impl

internal class CategoryIdPredicate : (Int) -> Boolean {
    override fun invoke(categoryId: Int): Boolean = categoryId == 3
}
