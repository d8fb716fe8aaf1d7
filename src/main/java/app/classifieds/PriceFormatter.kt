package app.classifieds

import ads2.Ad
import ads2.AdLabels
import ads2.AdType
import app.format.PriceFormatter
import pricing.findPriceItem

/**
 * A price suitable to be shown to users, or null when the stored price is not a number.
 */
val Ad.formatPrice: String?
    get() = if (adType is AdType.GiveAway) {
        // Giveaway ads skip price parsing entirely.
        AdLabels.labelFor(category.id, adType.id)
    } else {
        val price = findPriceItem()?.id ?: ""
        try {
            // Decimals such as "12.5" and values outside the Int range throw here and give null.
            PriceFormatter.formatPrice(Integer.valueOf(price))
        } catch (e: NumberFormatException) {
            null
        }
    }
