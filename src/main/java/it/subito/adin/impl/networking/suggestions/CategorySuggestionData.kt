/*
 * Holds one category suggestion decoded by kotlinx.serialization from snake_case JSON keys.
 */
package it.subito.adin.impl.networking.suggestions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent type fields become null, but category_id, category_label and score are required, so
 * decoding fails without them.
 */
@Serializable
data class CategorySuggestionData(
    @SerialName("category_id")
    val categoryId: Int,

    @SerialName("category_label")
    val categoryLabel: String,

    @SerialName("category_type_id")
    val categoryTypeId: Int? = null,

    @SerialName("category_type_label")
    val categoryTypeLabel: String? = null,

    @SerialName("category_type_fieldname")
    val categoryTypeFieldName: String? = null,

    @SerialName("score")
    val score: Float
)
