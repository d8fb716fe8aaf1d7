/*
 * Serializable response holding one optional counter, null when the payload omits it.
 */
package favorites.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.favorites.impl.network.AdFavoriteStats")
data class AdFavoriteStats(
    val counter: Counter? = null
)
