/*
 * Carries optional title, description and highlighted description text in a serializable config
 * whose fields all default to null.
 */
package consent2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.cmp.DidomiContentsConfig")
data class DidomiContentsConfig(
    @SerialName("title")
    val title: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("description_highlight")
    val descriptionHighlight: String? = null,
)
