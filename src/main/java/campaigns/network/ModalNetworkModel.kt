/*
 * Serializable modal content carrying a list of steps; the JSON key image_url maps to imageUrl.
 */
package campaigns.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only subtitle has a default, so every other key must be present or decoding fails.
 */
@Serializable
data class ModalNetworkModel(
    val action: String,
    @SerialName("image_url")
    val imageUrl: String,
    val notes: String,
    val steps: List<StepNetworkModel>,
    val title: String,
    val subtitle: String? = null,
)
