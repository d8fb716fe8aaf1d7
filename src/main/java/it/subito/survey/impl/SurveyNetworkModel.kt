/*
 * Describes one survey entry as it arrives from the network: every field is nullable and defaults
 * to null, so missing keys still decode, and two fields map to snake_case keys.
 */
package it.subito.survey.impl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyNetworkModel(
    val id: String? = null,
    @SerialName("medallia_id")
    val medalliaId: String? = null,
    val domain: String? = null,
    val title: String? = null,
    val description: String? = null,
    val channels: List<String>? = null,
    val pages: List<String>? = null,
    @SerialName("user_type")
    val userType: String? = null,
)
