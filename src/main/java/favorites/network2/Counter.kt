/*
 * Serializable key and value pair; each field falls back to null when missing.
 */
package favorites.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.favorites.impl.network.Counter")
data class Counter(
    val key: Int? = null,
    val value: String? = null
)
