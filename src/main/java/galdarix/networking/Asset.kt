/*
 * Models a resource name and URL decoded from JSON; a missing key leaves that field null.
 */
package galdarix.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.galdarix.impl.networking.Asset")
data class Asset(
    @SerialName("resource_name")
    val name: String? = null,
    @SerialName("resource_url")
    val url: String? = null
)
