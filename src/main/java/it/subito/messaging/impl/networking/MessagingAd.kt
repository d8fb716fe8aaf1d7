/*
 * Models one ad decoded from the ad-list response. Every field defaults to null, so a missing JSON
 * key decodes without error, and SerialName maps JSON keys to these property names.
 */
package it.subito.messaging.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessagingAd(
    val id: String? = null,
    @SerialName("subject")
    val name: String? = null,
    val image: String? = null,
    @SerialName("userId")
    val owner: String? = null,
    val price: String? = null,
    val integrations: List<String>? = null,
    @SerialName("categoryIds")
    val categories: List<String>? = null,
)
