/*
 * Pairs a text predicate with the error reported when that predicate returns false.
 */
package app.validation

import app.billing.ValidationError

data class PredicateValidator<out E : ValidationError>(
    private val predicate: (String?) -> Boolean,
    val error: E,
) {
    fun test(text: String?): Boolean = predicate.invoke(text)
}
