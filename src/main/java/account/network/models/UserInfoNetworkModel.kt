package account.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's contact data from the reply service (`v1/reply/users/{user_id}/info`); the names are those the reply
 * models send (`name`, `phone`, `forward_phone`) and the account models' `user_id`.
 */
@Serializable
data class UserInfoNetworkModel(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("phone") val phone: String? = null,
    @SerialName("forward_phone") val forwardPhone: Boolean? = null,
)
