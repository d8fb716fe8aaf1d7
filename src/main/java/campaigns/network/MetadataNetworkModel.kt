/*
 * Carries optional campaign metadata lists, geo data and settings, read from snake_case keys; the
 * data class supplies equality and copying.
 */
package campaigns.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MetadataNetworkModel(
  @SerialName("categories") val categories: List<String>? = null,
  @SerialName("ad_types") val adTypes: List<String>? = null,
  @SerialName("geo") val geo: app.branotix.CampaignGeo? = null,
  @SerialName("advertiser_ids") val advertiserIds: List<String>? = null,
  @SerialName("disable_advertiser_ids") val disableAdvertiserIds: List<String>? = null,
  @SerialName("keywords") val keywords: List<String>? = null,
  @SerialName("properties") val properties: List<String>? = null,
  @SerialName("settings") val settings: CampaignSettingsNetworkModel? = null,
)
