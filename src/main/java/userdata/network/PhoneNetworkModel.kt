/*
 * Holds a phone number with its international prefix and a visibility flag.
 */
package userdata.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneNetworkModel(
    @SerialName("idd_prefix") val prefix: String? = null,
    val number: String? = null,
    val show: Boolean? = null,
)
