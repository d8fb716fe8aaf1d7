/*
 * Derives yes/no facts about an ad from its type, seller type, owner and items looked up by URI or
 * as the transaction-status item. The item checks compare an id or display value with a fixed
 * string, so a missing item gives false, except in isDetailBlank and isShippingTypeOneOrNone,
 * where it gives true.
 */
package app.classifieds

import ads2.Ad
import ads2.ListingAd
import ads2.SellerType
import ads2.UserAd
import ads.code
import ads.label
import pricing.findItemByUri
import pricing.findTransactionStatusItem
import session.isLoggedIn
import session.credentials.SessionState

/**
 * The user facing label of the ad type.
 */
val Ad.typeLabel: String? get() = adType.label

/**
 * The code of the ad type.
 */
val Ad.typeCode: String? get() = adType.code

val Ad.isDetailBlank: Boolean
    get() = findTransactionStatusItem() == null || findTransactionStatusItem()?.displayValue.isNullOrEmpty()

val Ad.isShippingTypeZero: Boolean get() = findItemByUri("/item_shipping_type")?.id == "0"

val Ad.isShippingTypeOneOrNone: Boolean
    get() = findItemByUri("/item_shipping_type") == null || findItemByUri("/item_shipping_type")?.id == "1"

fun Ad.isOwnedBySession(sessionStatusProvider: SessionState): Boolean {
    // A UserAd counts as owned without looking at the session.
    return when (this) {
        is UserAd -> true
        is ListingAd -> {
            val sessionStatus = sessionStatusProvider.sessionStatus
            // The cast runs only after isLoggedIn is true, because && skips it otherwise.
            sessionStatus.isLoggedIn && (sessionStatus as session.SessionState.LoggedIn).userId == userId
        }
    }
}

val Ad.isBusinessType: Boolean get() = advertiserType == SellerType.IMPRESAPIU

val Ad.isShippable: Boolean
    get() = findItemByUri("/item_shippable")?.id == "1"

val Ad.isSold: Boolean
    get() = findTransactionStatusItem()?.displayValue == "SOLD"
