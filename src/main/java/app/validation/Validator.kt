/*
 * Runs each field validator in order and collects each field's first error. Valid fields add
 * nothing, so an all-valid form gives an empty list.
 */
package app.validation

import app.billing.ValidationError

data class Validator<E : ValidationError>(
    private val fieldValidators: ArrayList<FieldValidator<E>>
) {
    fun collectErrors(): ArrayList<E> {
        val errorList = arrayListOf<E>()
        fieldValidators.forEach {
            it.firstError()?.let { errorList.add(it) }
        }
        return errorList
    }
}
