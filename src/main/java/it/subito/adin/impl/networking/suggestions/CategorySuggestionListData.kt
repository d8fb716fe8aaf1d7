/*
 * Response wrapper where a missing key decodes as empty, but an explicit null stays null.
 */
package it.subito.adin.impl.networking.suggestions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategorySuggestionListData(
    @SerialName("suggestions")
    val suggestions: List<CategorySuggestionData>? = emptyList()
)
