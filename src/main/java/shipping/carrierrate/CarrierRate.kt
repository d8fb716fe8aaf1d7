package shipping.carrierrate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the details of a carrier rate.
 *
 * @param optionId The ID of the shipping option associated with the carrier rate.
 * @param total Total of the carrier rate.
 * @param strikethroughTotal Struck-through total of the carrier rate, if any.
 * @param carrierId ID of the associated carrier.
 * @param carrierName Full name of the associated carrier.
 * @param carrierShortName Short name of the associated carrier.
 * @param destinationType Destination type of the carrier rate.
 */
@Serializable
@SerialName("it.subito.shipping.api.carrierRate.CarrierRate")
data class CarrierRate(
    val carrierId: String,
    val carrierName: String,
    val carrierShortName: String,
    val destinationType: String,
    val optionId: String,
    val total: Int,
    val strikethroughTotal: Int? = null,
)
