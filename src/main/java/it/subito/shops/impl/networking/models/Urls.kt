/*
 * Serializable pair of optional URLs; the web one maps from JSON key "default".
 */
package it.subito.shops.impl.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Urls(
    @SerialName("default") val web: String? = null,
    val mobile: String? = null,
)
