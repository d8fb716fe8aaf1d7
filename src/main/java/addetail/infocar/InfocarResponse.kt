/*
 * Serializable response pairing a flat feature list with hierarchy entries; either list is null
 * when absent from the JSON.
 */
package addetail.infocar

import it.subito.search.api.models.listingAd.Feature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "it.subito.addetail.impl.ui.blocks.infocar.network.models.InfocarResponse")
data class InfocarResponse (
    val features: List<Feature>? = null,
    val hierarchy: List<FeatureHierarchy>? = null
){
    companion object;
}
