/*
 * Holds a list of state models; the states key may be null.
 */
package transactions.networking

import kotlinx.serialization.Serializable

@Serializable
data class MMTStatesListNetworkModel(
    val states: List<MMTStateNetworkModel>?,
)
