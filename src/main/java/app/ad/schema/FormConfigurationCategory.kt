/*
 * Holds one category's ordered fields and their type info, keyed by id.
 */
package app.ad.schema

data class FormConfigurationCategory(
    val sortedFields: List<FormConfigurationField> = emptyList(),
    val valueList: List<FormConfigurationFieldTypeInfo> = emptyList()
)
