/*
 * Decodes an address record in which only id is required. Every other field defaults to null, so
 * an absent JSON key decodes as null. The property address2 is read from the JSON key
 * address_line_2.
 */
package transactions.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the type's serial name, not a JSON key inside the object.
 */
@Serializable
@SerialName("it.subito.transactions.impl.common.networking.UserAddressNetworkModel")
data class UserAddressNetworkModel(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String? = null,
    @SerialName("surname") val surname: String? = null,
    @SerialName("address") val address: String? = null,
    @SerialName("number") val number: String? = null,
    @SerialName("address_line_2") val address2: String? = null,
    @SerialName("postcode") val postcode: String? = null,
    @SerialName("town") val town: String? = null,
    @SerialName("province") val province: String? = null,
    @SerialName("state") val state: String? = null,
    @SerialName("phone") val phone: String? = null,
    @SerialName("valid") val valid: Boolean? = null
)
