/*
 * Serializable filter reference by uri; pick_top_values defaults to false when absent.
 */
package app.toggles.filters

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteFilter(
    val uri: String,
    @SerialName("pick_top_values")
    val pickTopValues: Boolean = false
)
