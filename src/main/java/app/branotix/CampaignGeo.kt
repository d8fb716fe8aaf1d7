/*
 * Serializable geographic targeting grouped into towns, cities and regions; each list is null when
 * the input omits it.
 */
package app.branotix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.campaigns.api.models.CampaignGeo")
data class CampaignGeo(
    val towns: List<CampaignGeoObject>? = null,
    val cities: List<CampaignGeoObject>? = null,
    val regions: List<CampaignGeoObject>? = null
)
