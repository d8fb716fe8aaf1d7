/*
 * Serializable label and value pair whose property names are used as the JSON keys unchanged.
 */
package app.transactions.dto

import kotlinx.serialization.Serializable

@Serializable
data class HourOfOperationNetworkModel(
    val label: String,
    val value: String
)
