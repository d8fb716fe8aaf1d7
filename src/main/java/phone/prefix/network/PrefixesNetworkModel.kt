/*
 * Wraps the country_codes JSON array. A missing key leaves countryCodes null rather than empty.
 */
package phone.prefix.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.phoneverificationwidget.impl.phonenumber.prefix.network.PrefixesNetworkModel")
data class PrefixesNetworkModel(
    @SerialName("country_codes")
    val countryCodes: List<PrefixNetworkModel>? = null
)
