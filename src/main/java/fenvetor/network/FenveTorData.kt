/*
 * Serializable key/value entry with optional link, video id and brand fields.
 */
package fenvetor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so entries lacking those JSON keys still decode.
 */
@Serializable
@SerialName("it.subito.fenvetor.impl.network.model.FenveTorData")
data class FenveTorData(
    @SerialName("key")
    val key: String,
    @SerialName("value")
    val value: String,
    @SerialName("external_url")
    val externalUrl: String? = null,
    @SerialName("youtube_id")
    val youtubeId: String? = null,
    @SerialName("brand")
    val brand: String? = null,
)
