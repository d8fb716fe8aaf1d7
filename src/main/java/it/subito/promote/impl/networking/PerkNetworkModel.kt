/*
 * A perk's label and active flag, each null when missing.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.Serializable

@Serializable
data class PerkNetworkModel(
    val label: String? = null,
    val active: Boolean? = null,
)
