/*
 * One suggested category row with display texts and a Float score; its three category type fields
 * are nullable and may all be absent.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

data class CategorySuggestionListItem(
    val categoryId: String,
    val categoryTypeId: String?,
    val categoryTypeLabel: String?,
    val categoryTypeFieldName: String?,
    val friendlyName: String,
    val title: String,
    val breadcrumb: String,
    val score: Float,
)
