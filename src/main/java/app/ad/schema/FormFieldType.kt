/*
 * Lists the input kinds that a field's type info can name.
 */
package app.ad.schema

enum class FormFieldType {
    VALUE_LIST,
    SEGMENTED_CONTROL,
}
