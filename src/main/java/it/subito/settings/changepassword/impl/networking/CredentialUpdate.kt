/*
 * Request body for the password change, serializing both passwords under the JSON keys current and
 * new.
 */
package it.subito.settings.changepassword.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CredentialUpdate(
    @SerialName("current")
    val currentPassword: String,

    @SerialName("new")
    val newPassword: String,
)
