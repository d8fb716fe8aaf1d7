/*
 * Collects predicate and error pairs for one field's text, in the order they are added.
 */
package app.validation

import app.billing.ValidationError

import java.util.LinkedList

class FieldValidatorBuilder<E : ValidationError>(private val text: String?) {

    private val predicateValidators = LinkedList<PredicateValidator<E>>()

    /**
     * Passes the same list, so predicates added after build still reach that validator.
     */
    fun build() = FieldValidator(text, predicateValidators)

    fun addPredicate(predicate: (String?) -> Any?, error: E) {
        // The Boolean cast runs on each test, so a non-Boolean result throws at test time.
        predicateValidators += PredicateValidator({ text -> predicate(text) as Boolean }, error)
    }
}
