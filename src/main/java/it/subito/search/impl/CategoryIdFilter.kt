package it.subito.search.impl

import io.reactivex.functions.Predicate

/**
 * Wraps CategoryIdPredicate as a Predicate, so both accept exactly the same ids.
 */
internal class CategoryIdFilter(
    private val categoryPredicate: CategoryIdPredicate
) : Predicate<Int> {
    override fun test(categoryId: Int): Boolean {
        return categoryPredicate(categoryId)
    }
}
