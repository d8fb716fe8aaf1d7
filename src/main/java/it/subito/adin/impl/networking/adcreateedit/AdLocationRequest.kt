/*
 * Serializable request body sending the town id as "town_id".
 */
package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdLocationRequest(
    @SerialName("town_id") val townId: String
)
