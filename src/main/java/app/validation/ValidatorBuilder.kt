package app.validation

import app.billing.ValidationError

/**
 * Collects one [FieldValidator] a form field (addField, in call order) and builds the form's [Validator].
 */
class ValidatorBuilder<E : ValidationError> {

    val fieldValidators = ArrayList<FieldValidator<E>>()

    fun build() = Validator(fieldValidators)
}
