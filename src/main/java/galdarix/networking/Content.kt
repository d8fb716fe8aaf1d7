/*
 * Groups display text with an optional Asset and Countdown; the JSON key assets fills the singular
 * asset field.
 */
package galdarix.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.galdarix.impl.networking.Content")
data class Content(
    @SerialName("assets")
    val asset: Asset? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val name: String? = null,
    val countdown: Countdown? = null
)
