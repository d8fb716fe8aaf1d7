package campaigns.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One campaign of `v1/campaigns/query/android` (`CampaignsResponse`), with the fields that
 * `CampaignMapper.toDomain` reads.
 */
@Serializable
internal data class CampaignNetworkModel(
    val id: Int,
    val name: String,
    @SerialName("pulse_id") val pulseId: String,
    @SerialName("survey_id_android") val surveyIdAndroid: String? = null,
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("ended_at") val endedAt: String? = null,
    val status: String,
    @SerialName("touch_point") val touchPoint: TouchPointNetworkModel,
    val metadata: MetadataNetworkModel,
    val filters: List<FilterNetworkModel>? = null,
    val layout: LayoutNetworkModel,
    @SerialName("tracking_pixel_url") val trackingPixelUrl: String? = null,
    val advertiser: String,
    val agency: String? = null,
)
