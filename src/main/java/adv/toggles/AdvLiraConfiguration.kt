/*
 * Serializable flag-plus-placements settings; fields absent from the input decode to false and an
 * empty list.
 */
package adv.toggles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.adv.AdvLiraConfiguration")
data class AdvLiraConfiguration(
    val enabled: Boolean = false,
    val placements: List<String> = emptyList()
)
