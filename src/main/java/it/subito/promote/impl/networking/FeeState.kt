/*
 * Two-state fee availability, decoded from the lowercase strings given in SerialName.
 */
package it.subito.promote.impl.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeeState {

    @SerialName("available")
    AVAILABLE,

    /**
     * toFee reads this state as an already purchased fee.
     */
    @SerialName("unavailable")
    UNAVAILABLE
}
