/*
 * Serializable wrapper holding the list of key/value entries under the JSON key "values".
 */
package fenvetor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.fenvetor.impl.network.model.FenveTorResponse")
data class FenveTorResponse(
    @SerialName("values")
    val values: List<FenveTorData>,
)
