/*
 * Serializable perk: missing label decodes to null, missing active to true.
 */
package app.features.di

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.example.toggles.api.promote.Perk")
data class Perk(
    val label: String? = null,
    val active: Boolean = true
)
