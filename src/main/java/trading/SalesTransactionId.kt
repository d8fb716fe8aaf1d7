package trading

import ads2.UrnUtils
import ads2.UserAd

/**
 * The id under which the trust service's pick-a-buyer knows a sold ad: the ad id of the ad's urn
 * (ListingAdMapper keeps the urn in [UserAd.urn]); null when the urn holds no ad id.
 */
val UserAd.salesTransactionId: String?
    get() = UrnUtils.getAdId(urn)
