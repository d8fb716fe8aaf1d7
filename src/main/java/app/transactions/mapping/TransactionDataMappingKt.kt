/*
 * Turns transaction network models into domain objects, using defaults wherever a part is absent
 * or invalid. toTransactionData builds actions, state, state info, ad info and shipping info
 * separately and then assembles them with the remaining fields passed through as received;
 * toRetailType parses the retail type with a C2C fallback.
 */
package app.transactions.mapping

import app.shipping.address.toUserAddress
import app.transactions.domain.DeliveryPointType
import it.subito.transactions.api.common.domain.PickupInfo
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.impl.common.domain.Action
import it.subito.transactions.impl.common.domain.ActionStyle
import it.subito.transactions.impl.common.domain.AdInfo
import it.subito.transactions.impl.common.domain.Image
import it.subito.transactions.impl.common.domain.StateInfo
import it.subito.transactions.impl.common.domain.TransactionData
import it.subito.transactions.impl.shipment.domain.ShippingInfo
import transactions.networking.PickupInfoNetworkModel
import transactions.networking.TransactionDataNetworkModel
import app.transactions.mapping2.toServicePoint

/**
 * Gives null when the courier name is null, empty or whitespace only; the link fields are copied
 * even when null.
 */
internal fun PickupInfoNetworkModel.toPickupInfo(): PickupInfo? {
    // The local copy lets the isNullOrBlank check smart-cast the name to a non-null String.
    val courierName = courierName
    if (courierName.isNullOrBlank()) return null
    return PickupInfo(
        courierName = courierName,
        collectionCenterUrl = collectionCenterUrl,
        trackingLink = trackingLink
    )
}

internal fun TransactionDataNetworkModel.toTransactionData(): TransactionData {
    val statesInfo = stateInfo
    // Actions missing a label or flow URL, or blank in either, are dropped; a null state info or
    // action list yields an empty list.
    val actions = statesInfo?.actions?.mapNotNull { action ->
        val label = action.label
        val flowUrl = action.flowUrl
        if (label.isNullOrBlank() || flowUrl.isNullOrBlank()) {
            null
        } else {
            // Only "outline" selects OUTLINE; null or any other style string gives SOLID.
            Action(
                label = label,
                actionLink = flowUrl,
                style = when (action.style) {
                    "outline" -> ActionStyle.OUTLINE
                    else -> ActionStyle.SOLID
                }
            )
        }
    }.orEmpty()

    // A present state string is wrapped unchanged in Named; only a null state gives Default.
    val trxState = state?.let { TrxState.Named(it) } ?: TrxState.Default

    // Absent state info uses StateInfo's own defaults, while present info with a null active flag
    // is treated as inactive.
    val trxStateInfo = if (statesInfo == null) {
        StateInfo()
    } else {
        StateInfo(
            active = statesInfo.active ?: false,
            label = statesInfo.label
        )
    }

    // Only the image's CDN base URL is kept; no image gives a null image.
    val adInfoInfo = with(adInfo) {
        AdInfo(
            title = title,
            category = category,
            price = price,
            image = image?.let { Image(cdnBaseUrl = it.cdnBaseUrl) }
        )
    }

    // No shipping info on the network model means null shipping info in the result.
    val trxShippingInfo = this.shippingInfo?.let {
        val userAddress = it.destination?.toUserAddress()
        // The service point is built without carrier rates and carries the same shipping option id
        // as the shipping info.
        val servicePoint = it.destinationServicePoint?.toServicePoint(
            carrierRates = null,
            optionId = it.shippingOptionId
        )
        // Missing shipping types default to the single entry "user_address".
        val supportedDeliveryTypes = it.shippingTypes ?: listOf("user_address")
        // destinationType is matched against each entry's value; null or an unmatched string falls
        // back to USER_ADDRESS.
        val destinationType = DeliveryPointType.entries.find { type ->
            type.value == it.destinationType
        } ?: DeliveryPointType.USER_ADDRESS
        val shippingCarriers = it.shippingCarriers ?: emptyList()

        ShippingInfo(
            destination = userAddress,
            destinationServicePoint = servicePoint,
            shippingTypes = supportedDeliveryTypes,
            destinationType = destinationType,
            shippingOptionId = it.shippingOptionId,
            shippingCarriers = shippingCarriers
        )
    }

    return TransactionData(
        id = transactionId,
        type = transactionType,
        actions = actions,
        buyerId = buyerId,
        buyerName = buyerName,
        sellerId = sellerId,
        sellerName = sellerName,
        state = trxState,
        stateInfo = trxStateInfo,
        itemId = itemId,
        itemPrice = itemPrice,
        adInfo = adInfoInfo,
        sellerRevenue = sellerRevenue,
        shippingInfo = trxShippingInfo,
        updatedAt = updatedAt,
        retailType = retailType.toRetailType()
    )
}

/**
 * valueOf needs the exact constant name, so null, a different letter case or an unknown name all
 * end in the C2C default.
 */
fun String?.toRetailType(): RetailType =
    runCatching {
        RetailType.valueOf(value = this ?: "")
    }.getOrDefault(defaultValue = RetailType.C2C)
