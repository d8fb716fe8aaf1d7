/*
 * Holds one paid-option identifier as a serializable value type.
 */
package syvonex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.syvonex.impl.networking.model.PaidOption")
data class PaidOption(val id: String)
