/*
 * Describes a discount by receipt item, DiscountType and integer value; each field is null when
 * its key is missing.
 */
package galdarix.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.galdarix.impl.networking.Discount")
data class Discount(
    @SerialName("receipt_item")
    val receiptItem: String? = null,
    val type: DiscountType? = null,
    val value: Int? = null
)
