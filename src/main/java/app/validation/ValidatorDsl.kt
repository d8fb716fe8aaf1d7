package app.validation

/**
 * Builds a [FieldValidator] for [text] with [block] and adds it to this builder.
 */
fun <E : ValidationError> ValidatorBuilder<E>.addField(
    text: String?,
    block: FieldValidatorBuilder<E>.() -> Unit,
) {
    // Fields are appended in call order, so collectErrors reports their errors in that order.
    fieldValidators += FieldValidatorBuilder<E>(text).apply(block).build()
}

/**
 * Builds a [Validator] configured by [block].
 */
fun <E : ValidationError> validator(block: ValidatorBuilder<E>.() -> Unit): Validator<E> =
    ValidatorBuilder<E>().apply(block).build()
