package com.fenlelia.messaging.core.location.data.model

/** A point's address: a short form for the map bubble and the full formatted one. */
data class LocationAddress(
    val shortAddress: String,
    val formattedAddress: String,
)
