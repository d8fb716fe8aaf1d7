/*
 * Key and value pair for one geographic entry, serialized under an explicit serial name.
 */
package app.branotix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.campaigns.api.models.CampaignGeoObject")
data class CampaignGeoObject(
    val key: String,
    val value: String
)
