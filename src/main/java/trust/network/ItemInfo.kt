/*
 * Deserializes an item's lock state from the JSON field locked into isLocked.
 */
package trust.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemInfo(@SerialName("locked") val isLocked: Boolean)
