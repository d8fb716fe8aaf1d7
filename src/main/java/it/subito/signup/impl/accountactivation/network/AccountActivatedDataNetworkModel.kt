/*
 * Body of the activation response, with user and tracking ids read from snake_case JSON fields.
 */
package it.subito.signup.impl.accountactivation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountActivatedDataNetworkModel(
    @SerialName("user_id") val userId: String,
    @SerialName("tracking_id") val trackingId: String,
)
