/*
 * Serializable holder of one optional URI; a missing "uri" key decodes to null.
 */
package addetail.infocar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "it.subito.addetail.impl.ui.blocks.infocar.network.models.FeatureUri")
data class FeatureUri (
    val uri: String? = null
){
    companion object;
}
