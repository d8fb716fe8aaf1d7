package com.fenlelia.messaging.core.location.data.datasource.dto

/** The first geocoding result for a point: its formatted address and its address components. */
data class LocationAddressDTO(
    val formattedAddress: String,
    val addressComponents: List<LocationApiResultAddressComponentItem>,
)
