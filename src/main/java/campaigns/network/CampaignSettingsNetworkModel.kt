/*
 * Settings block of a campaign as deserialised from JSON, holding optional custom filters read
 * from "custom_filters".
 */
package campaigns.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.campaigns.impl.network.CampaignSettingsNetworkModel")
internal data class CampaignSettingsNetworkModel(
    @SerialName("custom_filters")
    val customFilters: CustomFiltersNetworkModel? = null,
)
