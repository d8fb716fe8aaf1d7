/*
 * Groups three opening time slots, read from the JSON keys day, am and pm.
 */
package it.subito.shops.impl.networking.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every slot is optional and is null when its key is absent.
 */
@Serializable
data class OpeningDay2(
    @SerialName("day")
    val day: OpeningTimeSlot? = null,

    @SerialName("am")
    val am: OpeningTimeSlot? = null,

    @SerialName("pm")
    val pm: OpeningTimeSlot? = null
)
