/*
 * Holds a search parameter with a target URI, a private query-string key and a nullable list of
 * DataValue entries from JSON "values".
 */
package it.subito.networking.models.search

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultipleSearchValue(
    @SerializedName("targetUri")
    override val targetUri: String,
    @SerializedName("qs")
    private val qs: String,
    @SerializedName("values")
    private val _values: List<DataValue>?,
) : SearchValue(targetUri)
