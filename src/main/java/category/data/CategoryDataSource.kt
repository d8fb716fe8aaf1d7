package category.data

import app.ad.schema.FormConfigurationField
import app.ad.schema.FormFieldType

/**
 * The ad-insertion form configuration of each category, kept in the app: its fields in order, and
 * each field's type, label and hint.
 */
interface CategoryDataSource {

    fun getFields(categoryId: String): List<FormConfigurationField>

    fun getFieldType(categoryId: String, fieldId: String): FormFieldType?

    fun getFieldLabel(categoryId: String, fieldId: String): String?

    fun getFieldHint(categoryId: String, fieldId: String): String?

    fun hasCategory(categoryId: String): Boolean
}
