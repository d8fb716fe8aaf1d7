/*
 * Holds a user's public profile: display name, whether that name is a default, and an optional
 * picture.
 */
package userdata.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PublicUserDataNetworkModel(
    @SerialName("is_default_name") val isDefaultName: Boolean,
    val name: String,
    val picture: String? = null,
)
