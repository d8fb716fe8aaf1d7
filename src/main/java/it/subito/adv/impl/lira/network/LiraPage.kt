/*
 * Holds one deserializable page entry, where any missing field decodes to null or an empty slot
 * list.
 */
package it.subito.adv.impl.lira.network

import kotlinx.serialization.Serializable

@Serializable
data class LiraPage(
    val name: String? = null,
    val variant: String? = null,
    val vertical: String? = null,
    val slots: List<SlotConfig> = emptyList()
)
