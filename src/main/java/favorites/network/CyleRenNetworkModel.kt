/*
 * Serializable record keyed by seller_id, with an optional insert_date decoded through
 * UtcDateSerializer and a name.
 */
package favorites.network

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.dates.UtcDateSerializer

@Serializable
data class CyleRenNetworkModel(
    @SerialName("seller_id") val sellerId: String,
    @SerialName("insert_date") @Serializable(with = UtcDateSerializer::class) val insertDate: Date? = null,
    @SerialName("name") val name: String = "",
)
