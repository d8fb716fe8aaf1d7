/*
 * Builds a LocationAddressDTO from the first geocoding result only, ignoring any later results.
 */
package com.fenlelia.messaging.core.location.data

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.fenlelia.messaging.core.location.data.datasource.dto.LocationApiResult

/** Takes the first geocoding result; a response without one, or without components, is invalid. */
object LocationAddressDTOMapper {
    fun map(locationApiResult: LocationApiResult): LocationAddressDTO {
        // A null results list and an empty one both throw the same IllegalStateException as a
        // result with null or empty components.
        val item = locationApiResult.results?.firstOrNull()
            ?: throw IllegalStateException("LocationApiResult is getting invalid response")
        val components = item.locationApiResultAddressComponentItem
        if (components.isNullOrEmpty()) {
            throw IllegalStateException("LocationApiResult is getting invalid response")
        }
        return LocationAddressDTO(item.formattedAddress, components)
    }
}
