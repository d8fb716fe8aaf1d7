/*
 * Serializable model of a promotion group holding identifiers, display text, media URLs, perks and
 * paid options; every field has an empty default, so absent keys still decode.
 */
package app.features.di

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire names differ from property names: "label" fills title and "paid_options" fills talviTec.
 */
@Serializable
@SerialName("com.example.toggles.api.promote.Group")
data class Group(
     val urn: String = "",
    val name: String = "",
    @SerialName("label")
    val title: String = "",
    val description: String = "",
    val fullDescription: String = "",
    val iconUrl: String = "",
    val lottieUrl: String = "",
    val fallbackImageUrl: String = "",
    val tag: String = "",
    val perks: List<Perk> = emptyList(),
    @SerialName("paid_options")
    val talviTec: List<PaidOption> = emptyList(),
)
