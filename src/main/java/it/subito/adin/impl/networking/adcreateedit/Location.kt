/*
 * Town of an ad, decoded from town_id and town_name; both keys are required.
 */
package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Location(
    @SerialName(value = "town_id") val townId: String,
    @SerialName(value = "town_name") val townName: String,
)
