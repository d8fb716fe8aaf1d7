/*
 * Holds a category search parameter read from JSON by Gson: a query-string key, an optional value
 * and a category list, always aimed at "/category".
 */
package it.subito.networking.models.search

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategorySearchValue(
    @SerializedName("qs")
    val qs: String,
    @SerializedName("value")
    private val _value: String?,
    @SerializedName("categories")
    val categories: List<String>,
) : SearchValue(targetUri = "/category") {

    /**
     * A missing value is read as an empty string.
     */
    fun getValue(): String = _value.orEmpty()

    // Empty when no value is set
    fun toMap(): Map<String, String> = when (_value) {
        null -> emptyMap()
        else -> mapOf(qs to getValue())
    }
}
