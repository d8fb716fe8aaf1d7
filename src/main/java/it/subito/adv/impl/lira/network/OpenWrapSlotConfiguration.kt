/*
 * Holds one slot's serialized settings and maps the snake_case JSON keys onto Kotlin properties.
 */
package it.subito.adv.impl.lira.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent native sections decode to default instances, but an explicit JSON null stays null.
 */
@Serializable
data class OpenWrapSlotConfiguration(
    val sequence: Int? = null,
    @SerialName("unit_id")
    val unitId: String? = null,
    val sizes: List<String> = emptyList(),
    @SerialName("template_native")
    val slotTemplateNative: SlotTemplateNative? = SlotTemplateNative(),
    @SerialName("custom_native")
    val slotCustomNative: SlotCustomNative? = SlotCustomNative()
)
