/*
 * Holds one country entry decoded from JSON. Each key may be absent, and a missing key decodes to
 * null.
 */
package phone.prefix.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName fixes the serial name of this type, whatever its Kotlin package is.
 */
@Serializable
@SerialName("it.subito.phoneverificationwidget.impl.phonenumber.prefix.network.PrefixNetworkModel")
data class PrefixNetworkModel(
    @SerialName("code")
    val code: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("flag")
    val flag: String? = null
)
