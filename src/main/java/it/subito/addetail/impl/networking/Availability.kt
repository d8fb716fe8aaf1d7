/*
 * Holds the status string decoded from the availability response body.
 */
package it.subito.addetail.impl.networking

import kotlinx.serialization.Serializable

@Serializable
data class Availability(
    val status: String,
)
