/*
 * Converts payment network models into domain price and purchase types. toPricesData maps the main
 * item and the optional extras through toPurchaseItem. toPurchaseItem turns the string codes of a
 * promo discount into enum values and drops the discount when any part is unknown. A separate
 * extension maps a wallet type string to an AccountType or to null.
 */
package payment.mapping

import it.subito.galdarix.api.domain.Discount
import it.subito.galdarix.api.domain.DiscountType
import it.subito.galdarix.api.domain.ReceiptItem
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.api.common.payment.Promo
import it.subito.transactions.api.common.payment.PurchaseItem
import payment.form.AccountType
import payment.networking.PricesDataNetworkModel
import payment.networking.PurchaseItemNetworkModel
import payment.networking.WalletTypeNetworkModel

internal fun PricesDataNetworkModel.toPricesData(): PricesData {
    // Only the first extra of type "fee" is checked. containFeesToPay is true only when that fee's
    // amount is above zero, so a zero fee, no fee or null extras all give false. itemsList puts
    // the main item first and then the extras in order, so an item with two extras gives three
    // entries.
    return PricesData(
        total = total,
        item = item.toPurchaseItem(),
        extra = extra?.mapTo(ArrayList()) { it.toPurchaseItem() },
        containFeesToPay = extra?.firstOrNull { it.type == "fee" }?.let { it.amount > 0 } ?: false,
        itemsList = (listOf(item) + (extra ?: listOf())).mapTo(ArrayList()) { it.toPurchaseItem() }
    )
}

internal fun PurchaseItemNetworkModel.toPurchaseItem(): PurchaseItem {
    val promoModel = promo
    // Promo is null when the model has none. A promo whose discount is unusable still keeps its
    // name, with its discount set to null.
    val promo = when {
        promoModel != null -> {
            val discountModel = promoModel.discount
            val discount = when {
                discountModel != null -> {
                    // Matching is exact and case-sensitive, so any other value gives null.
                    val receiptItem = when (discountModel.receiptItem) {
                        "ad" -> ReceiptItem.Ad
                        "fee" -> ReceiptItem.Fee
                        "full_shipping" -> ReceiptItem.FullShipping
                        else -> null
                    }
                    val discountType = when (discountModel.type) {
                        "amount" -> DiscountType.Amount
                        "fixed" -> DiscountType.Fixed
                        "percentage" -> DiscountType.Percentage
                        else -> null
                    }
                    val value = discountModel.value
                    // A discount is only built when every part of it is known
                    if (receiptItem != null && discountType != null && value != null) {
                        Discount(
                            receiptItem = receiptItem,
                            type = discountType,
                            value = value
                        )
                    } else {
                        null
                    }
                }
                else -> null
            }
            Promo(
                name = promoModel.name,
                discount = discount
            )
        }
        else -> null
    }
    // isAd is true only when the type is exactly "ad".
    return PurchaseItem(
        type = type,
        label = label,
        prefixLabel = prefixLabel,
        amount = amount,
        strikeThroughAmount = strikeThroughAmount,
        promo = promo,
        isAd = type == "ad"
    )
}

/**
 * Matching is exact and case-sensitive, so "private" maps to null, as any unknown value does.
 */
internal fun WalletTypeNetworkModel.toAccountType() = when (walletType) {
    "PRIVATE" -> AccountType.Private
    "BUSINESS" -> AccountType.Business
    else -> null
}
