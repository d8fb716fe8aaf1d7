/*
 * Holds one group of paid options as decoded from JSON by kotlinx.serialization; each field is
 * nullable with a null default, so a key absent from the payload simply stays null.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps JSON keys onto differently named properties, for example paid_options onto
 * talviTec.
 */
@Serializable
internal data class PaidOptionGroupNetworkModel(
    val type: String? = null,
    @SerialName("label")
    val title: String? = null,
    val name: String? = null,
    val urn: String? = null,
    val description: String? = null,
    @SerialName("full_description")
    val fullDescription: String? = null,
    @SerialName("paid_options")
    val talviTec: List<PaidOptionNetworkModel>? = null,
    @SerialName("exclude_groups")
    val excludeGroups: Set<String>? = null,
    val score: Int? = null,
    val tag: String? = null,
    val position: Int? = null,
    val perks: List<PerkNetworkModel>? = null,
)
