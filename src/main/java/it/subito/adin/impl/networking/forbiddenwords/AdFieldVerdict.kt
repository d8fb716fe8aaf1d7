/*
 * Serializable verdict for one ad field: whether it passed, an optional reason and display
 * message, and the rejected values, which are carried only as the map's keys.
 */
package it.subito.adin.impl.networking.forbiddenwords

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdFieldVerdict(
    val valid: Boolean,
    val reason: String? = null,
    @SerialName(value = "display_error_message")
    val errorMessage: String? = null,
    @SerialName(value = "invalid_values")
    val forbiddeWordsList: Map<String, Unit>? = emptyMap(),
)
