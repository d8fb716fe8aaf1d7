/*
 * Converts a geocoding address DTO into a LocationAddress. It keeps the full formatted address and
 * adds a short one-line form picked from selected address components.
 */
package com.fenlelia.messaging.core.location.data.usecase

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationAddressDTO
import com.fenlelia.messaging.core.location.data.model.LocationAddress

object LocationAddressMapper {
    fun map(locationAddressDTO: LocationAddressDTO): LocationAddress {
        val formatted = locationAddressDTO.formattedAddress
        val typesToName = locationAddressDTO.addressComponents.map {
            it.types?.toList() to it.longName
        }

        // every address component type points to the name of its component
        val componentsByType = HashMap<String, String?>()
        // If several components share a type, the later component overwrites the earlier one.
        for ((types, name) in typesToName) {
            if (types != null) {
                for (type in types) {
                    componentsByType[type] = name
                }
            }
        }

        val route = componentsByType["route"] ?: ""
        val streetNumber = componentsByType["street_number"]?.let { ", $it" } ?: ""
        val premise = componentsByType["premise"] ?: ""
        val country = componentsByType["country"] ?: ""
        // The first non-blank candidate wins. For example, route "Main St" with street number "12"
        // gives "Main St, 12". With no route or number but premise "Tower A", the result is "Tower
        // A". If every candidate is blank, orEmpty yields "".
        val street = listOf(route + streetNumber, premise, country).firstOrNull { it.isNotBlank() }

        return LocationAddress(shortAddress = street.orEmpty(), formattedAddress = formatted)
    }
}
