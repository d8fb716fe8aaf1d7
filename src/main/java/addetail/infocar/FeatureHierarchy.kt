/*
 * Serializable hierarchy entry holding a key, a label read from the JSON field "value", and
 * feature URIs from "features".
 */
package addetail.infocar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "it.subito.addetail.impl.ui.blocks.infocar.network.models.FeatureHierarchy")
data class FeatureHierarchy (
    val key: String? = null,
    @SerialName(value = "value") val label: String? = null,
    @SerialName(value = "features") val featureUris: List<FeatureUri>? = null
){
    companion object;
}
