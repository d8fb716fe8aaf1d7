package app.validation

import app.billing.ValidationError

/**
 * Builds a [FieldValidator] for [text] with [block] and adds it to this builder.
 */
fun <E : ValidationError> ValidatorBuilder<E>.addField(
    text: String?,
    block: (FieldValidatorBuilder<E>) -> Any?,
) {
    // Fields are appended in call order, so collectErrors reports their errors in that order.
    fieldValidators += FieldValidatorBuilder<E>(text).also { block(it) }.build()
}

/**
 * Builds a [Validator] configured by [block].
 */
fun <E : ValidationError> validator(block: ValidatorBuilder<E>.() -> Unit): Validator<E> =
    ValidatorBuilder<E>().apply(block).build()
