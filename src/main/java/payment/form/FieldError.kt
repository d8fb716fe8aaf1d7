/*
 * Maps an error's field key to its FieldName, else Unknown.
 */
package payment.form

data class FieldError(
    val fieldName: String,
    val description: String
) {
    val findByFieldName: FieldName
        get() = FieldName.entries.find { it.fieldName == fieldName } ?: FieldName.Unknown
}
