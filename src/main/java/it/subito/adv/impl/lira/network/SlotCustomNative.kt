/*
 * Custom native settings; style and template id are both null when absent from JSON.
 */
package it.subito.adv.impl.lira.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SlotCustomNative(
    val style: String? = null,
    @SerialName("template_id")
    val templateId: String? = null
)
