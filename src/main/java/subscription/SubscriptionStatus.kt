/*
 * Enumerates subscription states; each constant serializes as its own name, which status repeats
 * as a plain string.
 */
package subscription

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, a status outside these seven names makes decoding fail.
 */
@Serializable
@SerialName("it.subito.subscription.impl.networking.model.SubscriptionStatus")
enum class SubscriptionStatus(val status: String) {
    @SerialName("ACTIVE") ACTIVE("ACTIVE"),
    @SerialName("TO_BE_ACTIVE") TO_BE_ACTIVE("TO_BE_ACTIVE"),
    @SerialName("DRAFT") DRAFT("DRAFT"),
    @SerialName("READY") READY("READY"),
    @SerialName("EXPIRED") EXPIRED("EXPIRED"),
    @SerialName("CANCELLED") CANCELLED("CANCELLED"),
    @SerialName("CLOSED") CLOSED("CLOSED"),
}
