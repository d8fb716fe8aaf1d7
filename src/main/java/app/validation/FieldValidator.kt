/*
 * Checks one field's text against its predicates in order and returns the error of the first
 * failing one, or null.
 */
package app.validation

import app.billing.ValidationError

import java.util.LinkedList

data class FieldValidator<E : ValidationError>(
    private val text: String?,
    private val predicateValidatorList: LinkedList<PredicateValidator<E>>,
) {
    fun firstError(): E? = predicateValidatorList
        .firstOrNull {
            it.test(text).not()
        }
        ?.error
}
