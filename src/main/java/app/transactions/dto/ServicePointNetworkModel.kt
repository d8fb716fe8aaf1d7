package app.transactions.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A pickup service point as the proximity service returns it; every field but the id may be missing.
 */
@Serializable
data class ServicePointNetworkModel(
    @SerialName("service_point_id")
    val servicePointId: String,
    val name: String? = null,
    val address: String? = null,
    @SerialName("address_line2")
    val addressLine2: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val distance: Int? = null,
    @SerialName("carrier_id")
    val carrierId: String? = null,
    @SerialName("carrier_name")
    val carrierName: String? = null,
    val phone: String? = null,
    val town: String? = null,
    @SerialName("post_code")
    val postCode: String? = null,
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("hours_of_operation")
    val hoursOfOperation: List<HourOfOperationNetworkModel>? = null,
)
