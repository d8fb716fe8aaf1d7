package app.validation

import java.util.LinkedList

class FieldValidatorBuilder<E : ValidationError>(private val text: String?) {

    private val predicateValidators = LinkedList<PredicateValidator<E>>()

    fun build() = FieldValidator(text, predicateValidators)

    /**
     * The order of these calls is the order the predicates are checked in.
     */
    fun ((String?) -> Boolean).addPredicate(error: E) {
        predicateValidators += PredicateValidator(this, error)
    }
}
