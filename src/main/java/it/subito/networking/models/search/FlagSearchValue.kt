/*
 * Holds a flag search parameter whose target URI, read from JSON, overrides the parent's.
 */
package it.subito.networking.models.search

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlagSearchValue(
    @SerializedName("targetUri")
    override val targetUri: String,
    @SerializedName("qs")
    private val qs: String,
) : SearchValue(targetUri)
