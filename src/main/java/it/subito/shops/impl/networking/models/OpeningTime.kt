package it.subito.shops.impl.networking.models

import kotlinx.serialization.Serializable

/**
 * A shop's opening days of the week; a day missing from the JSON decodes as null.
 */
@Serializable
data class OpeningTime(
    val monday: OpeningDay2? = null,
    val tuesday: OpeningDay2? = null,
    val wednesday: OpeningDay2? = null,
    val thursday: OpeningDay2? = null,
    val friday: OpeningDay2? = null,
    val saturday: OpeningDay2? = null,
    val sunday: OpeningDay2? = null
)
