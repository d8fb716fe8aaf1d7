/*
 * Links a field id to its input type, which may be absent.
 */
package app.ad.schema

data class FormConfigurationFieldTypeInfo(
    val id:String = "",
    val type: FormFieldType? = null
)
