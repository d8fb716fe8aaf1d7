/*
 * Serializable paid option whose title is read from "label" and whose prices map string keys to
 * integer amounts; every field defaults to empty.
 */
package app.features.di

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.toggles.api.promote.PaidOption")
data class PaidOption(
     val urn: String = "",
     val name: String = "",
     @SerialName("label")
     val title: String = "",
     val prices: Map<String, Int> = emptyMap(),
)
