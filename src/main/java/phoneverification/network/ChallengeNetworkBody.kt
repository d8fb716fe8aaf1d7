package phoneverification.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body sent as JSON with keys idd_prefix, phone_number and source.
 */
@Serializable
@SerialName("it.subito.phoneverificationwidget.impl.network.models.ChallengeNetworkBody")
data class ChallengeNetworkBody(
    @SerialName("idd_prefix")
    val prefix: String,
    @SerialName("phone_number")
    val phoneNumber: String,
    @SerialName("source")
    val source: String
)
