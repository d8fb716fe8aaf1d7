/*
 * Serializable key and label pair with optional Metadata; every property defaults to null, so any
 * may be missing.
 */
package searchfilter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.searchfiltersmapper.api.networking.KeyLabel")
public data class KeyLabel(
    val key: String? = null,
    val label: String? = null,
    val metadata: Metadata? = null,
)
