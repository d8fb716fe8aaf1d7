/*
 * Holds the response's tracking fields, each optional and null by default, though loading related
 * ads needs all three.
 */
package it.subito.relatedads.impl.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingInfo(
    @SerialName("transaction-id")
    val transactionId: String? = null,
    @SerialName("list-name")
    val listName: String? = null,
    @SerialName("item-id")
    val itemId: String? = null,
)
