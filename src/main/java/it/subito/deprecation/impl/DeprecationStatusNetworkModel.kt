/*
 * Decoded 412 error body; each field is optional, and message is read from the msg key.
 */
package it.subito.deprecation.impl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeprecationStatusNetworkModel(
    val code: String? = null,
    @SerialName("msg") val message: String? = null,
    val url: String? = null
)
