package it.subito.shops.impl.networking.models

import kotlinx.serialization.Serializable

/**
 * One opening slot of a shop's day (the whole day, the morning or the afternoon); every field
 * defaults to null.
 */
@Serializable
data class OpeningTimeSlot(
    val status: OpeningStatus2? = null,
    val from: String? = null,
    val to: String? = null
)
