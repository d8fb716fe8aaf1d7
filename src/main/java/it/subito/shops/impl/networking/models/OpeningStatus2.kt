/*
 * Maps the status strings open, closed and undefined to enum constants.
 */
package it.subito.shops.impl.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The lowercase SerialName strings, not the constant names, appear in the JSON.
 */
@Serializable
enum class OpeningStatus2 {
    @SerialName("open")
    OPEN,

    @SerialName("closed")
    CLOSED,

    @SerialName("undefined")
    UNDEFINED;
}
