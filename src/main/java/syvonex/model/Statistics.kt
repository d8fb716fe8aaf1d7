/*
 * Serializable value holding three integer counts: position, messages and views.
 */
package syvonex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.syvonex.impl.networking.model.Statistics")
data class Statistics(val position: Int, val messages: Int, val views: Int)
