/*
 * Describes one form field by its id, shown label and optional placeholder.
 */
package app.ad.schema

data class FormConfigurationField(
    val label:String = "",
    val id:String = "",
    val placeholder: String? = null
)
