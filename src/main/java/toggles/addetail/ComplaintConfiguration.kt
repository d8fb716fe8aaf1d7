/*
 * Holds complaint settings decoded with kotlinx.serialization. Every field has a default, so JSON
 * missing any keys decodes to an empty privacy URL, not-logged access turned off and no reasons.
 */
package toggles.addetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.addetail.ComplaintConfiguration")
data class ComplaintConfiguration(
    @SerialName("privacy_url")
    val privacyUrl: String = "",
    @SerialName("not_logged_enabled")
    val notLoggedEnabled: Boolean = false,
    val reasons: List<Reason> = emptyList()
) {
    /**
     * Each reason pairs a key with a display title. Neither field has a default, so a reason
     * missing either one fails to decode.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.addetail.ComplaintConfiguration.Reason")
    data class Reason(
        val key: String,
        val title: String,
    )
}
