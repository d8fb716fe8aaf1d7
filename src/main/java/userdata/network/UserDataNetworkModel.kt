/*
 * Holds a user's profile for kotlinx.serialization; birthdate is stored under the key borndate,
 * and every field except name defaults to null.
 */
package userdata.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.userdata.impl.network.UserDataNetworkModel")
data class UserDataNetworkModel constructor(
    @SerialName("name")
    val name: String,
    @SerialName("phone")
    val phone: PhoneNetworkModel? = null,
    @SerialName("borndate")
    val birthdate: String? = null,
    @SerialName("gender")
    val gender: String? = null,
    @SerialName("geo")
    val geo: GeoNetworkModel? = null
) {
    /**
     * Builds a model with no phone by passing null for that slot.
     */
    constructor(
        name: String,
        birthdate: String?,
        gender: String?,
        geo: GeoNetworkModel?,
    ) : this(name, null, birthdate, gender, geo)
}
