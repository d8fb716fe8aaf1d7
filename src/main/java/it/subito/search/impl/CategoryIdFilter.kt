package it.subito.search.impl

import P2.q_2

/**
 * Wraps CategoryIdPredicate as a q_2, so both accept exactly the same ids.
 */
internal class CategoryIdFilter(
    private val categoryPredicate: CategoryIdPredicate
) : q_2<Int> {
    override fun test(categoryId: Int): Boolean {
        return categoryPredicate(categoryId)
    }
}
