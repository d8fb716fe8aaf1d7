/*
 * Serialized refresh settings; both fields stay null when absent from the payload.
 */
package it.subito.adv.impl.lira.network

import kotlinx.serialization.Serializable

@Serializable
data class Refresh(
    val enabled: Boolean? = null,
    val interval: Int? = null
)
