/*
 * Ad kinds, each serialized as its lowercase SerialName string instead of the constant's name.
 */
package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AdTypeRequest {
    @SerialName("sell")
    SELL,

    @SerialName("gift")
    GIFT,

    @SerialName("rent")
    RENT
}
