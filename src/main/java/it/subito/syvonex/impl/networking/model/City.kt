package it.subito.syvonex.impl.networking.model

import kotlinx.serialization.Serializable

/**
 * Represents city data having a key, URI, value, label, friendly name, short name, level, ISTAT code,
 * and region ID.
 *
 * @param key The unique identifier for the city
 * @param uri The URI reference for the city data
 * @param value The string value associated with the city
 * @param label The display label for the city
 * @param friendly_name The user-friendly name for the city
 * @param short_name The abbreviated name for the city
 * @param level The level of the city
 * @param istat The ISTAT code for the city
 * @param region_id The identifier for the region to which the city belongs
 */
@Serializable
data class City(
    val key: String,
    val uri: String,
    val value: String,
    val label: String,
    val friendly_name: String,
    val short_name: String,
    val level: Int,
    val istat: String,
    val region_id: String,
)
