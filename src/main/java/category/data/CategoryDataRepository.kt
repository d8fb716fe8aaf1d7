/*
 * Answers form questions for a category from the static spec tables in CategoryFormSpecs. Each
 * call looks the spec up again. An unknown category gives an empty field list or null rather than
 * an error.
 */
package category.data

import adin.categories.CategoryFormSpecs
import app.ad.schema.FormConfigurationField
import app.ad.schema.FormFieldType

class CategoryDataRepository : CategoryDataSource {

    override fun getFields(categoryId: String): List<FormConfigurationField> {
        val spec = CategoryFormSpecs.getSpecsByCategory()[categoryId]
        return spec?.sortedFields ?: emptyList()
    }

    override fun getFieldType(categoryId: String, fieldId: String): FormFieldType? {
        val spec = CategoryFormSpecs.getSpecsByCategory()[categoryId]
        // The type is searched in valueList, while the label and hint are searched in
        // sortedFields. An id found in one list may therefore be missing from the other.
        return spec?.valueList?.find { it.id == fieldId }?.type
    }

    override fun getFieldLabel(categoryId: String, fieldId: String): String? {
        val spec = CategoryFormSpecs.getSpecsByCategory()[categoryId]
        return spec?.sortedFields?.find { it.id == fieldId }?.label
    }

    override fun getFieldHint(categoryId: String, fieldId: String): String? {
        val spec = CategoryFormSpecs.getSpecsByCategory()[categoryId]
        return spec?.sortedFields?.find { it.id == fieldId }?.placeholder
    }

    override fun hasCategory(categoryId: String): Boolean {
        // This checks a different table from the lookups above, so true does not guarantee
        // getFields is non-empty.
        return CategoryFormSpecs.getTypedCategoryIds().originalityDisclaimer.contains(categoryId)
    }
}
