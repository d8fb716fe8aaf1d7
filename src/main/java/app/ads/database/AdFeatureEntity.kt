package app.ads.database

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entity representing a feature of an advertisement.
 */
@Serializable
@SerialName("it.subito.database.ads.AdFeatureEntity")
data class AdFeatureEntity(
    val uri: String,
    val label: String,
    val id: String,
    val displayValue: String
)
