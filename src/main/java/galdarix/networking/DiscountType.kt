/*
 * Enumerates the discount kinds Amount, Fixed and Percentage; each constant's SerialName, used for
 * JSON, equals its value string.
 */
package galdarix.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.galdarix.impl.networking.DiscountType")
enum class DiscountType(val value: String) {
    @SerialName("amount")
    Amount("amount"),

    @SerialName("fixed")
    Fixed("fixed"),

    @SerialName("percentage")
    Percentage("percentage"),
}
