/*
 * Serializable step used in ModalNetworkModel.steps, pairing an index with its text; both fields
 * are required.
 */
package campaigns.network

import kotlinx.serialization.Serializable

@Serializable
data class StepNetworkModel(
    val index: Int,
    val text: String,
)
