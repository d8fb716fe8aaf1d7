/*
 * Top-level JSON body of the campaigns query; the campaigns list is required and has no default.
 */
package campaigns.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.campaigns.impl.network.CampaignsResponse")
internal data class CampaignsResponse(
    val campaigns: List<CampaignNetworkModel>,
)
