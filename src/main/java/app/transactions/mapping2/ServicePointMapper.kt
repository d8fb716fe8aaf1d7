/*
 * Turns a service point network model into the domain ServicePoint. Absent fields are filled with
 * defaults, and the point is priced from the cheapest carrier rate that matches it.
 */
package app.transactions.mapping2

import shipping.carrierrate.CarrierRate
import app.transactions.domain.DeliveryPointType
import it.subito.transactions.api.common.domain.HourOfOperation
import it.subito.transactions.api.common.domain.ServicePoint
import app.transactions.dto.ServicePointNetworkModel

// This mapping logic is responsible for picking the cheapest service point rate
fun ServicePointNetworkModel.toServicePoint(
    carrierRates: List<CarrierRate>?,
    optionId: String?,
): ServicePoint {
    // Null when carrierRates is null or no rate matches, and then price and strikeThroughPrice
    // stay null. On equal totals the first such rate in list order wins.
    val cheapestRate =
        carrierRates
            ?.filter {
                // Matching is exact equality, so a null optionId only matches rates whose optionId
                // is also null.
                it.carrierId == carrierId &&
                    it.optionId == optionId &&
                    it.destinationType == DeliveryPointType.SERVICE_POINT.value
            }
            ?.minByOrNull { it.total }

    // Missing strings become empty and missing coordinates and distance become zero. The logo URL
    // is built from carrierId alone, and price and strikeThroughPrice come from the same chosen
    // rate.
    return ServicePoint(
        id = servicePointId,
        name = name.orEmpty(),
        address = address.orEmpty(),
        address2 = addressLine2.orEmpty(),
        lat = lat ?: 0.0,
        lng = lng ?: 0.0,
        distance = distance ?: 0,
        carrierId = carrierId.orEmpty(),
        carrierName = carrierName.orEmpty(),
        phone = phone.orEmpty(),
        town = town.orEmpty(),
        postCode = postCode.orEmpty(),
        carrierLogoUrl =
            "https://assets.marketplace.example/static/icons/shipping/${carrierId.orEmpty()}@3x.png",
        countryCode = countryCode.orEmpty(),
        hoursOfOperation =
            hoursOfOperation?.map { hourOfOperationNetworkModel ->
                HourOfOperation(
                    label = hourOfOperationNetworkModel.label,
                    value = hourOfOperationNetworkModel.value,
                )
            }.orEmpty(),
        price = cheapestRate?.total,
        strikeThroughPrice = cheapestRate?.strikethroughTotal,
    )
}
