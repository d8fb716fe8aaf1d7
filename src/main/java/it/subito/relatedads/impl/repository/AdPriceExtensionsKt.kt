/*
 * Computes an ad's price raised or lowered by a rounded 20%, or null when the ad has no price.
 */
package it.subito.relatedads.impl.repository

import ads2.Ad
import pricing.findPriceValue

fun Ad.addTwentyPercent(): Int? {
    // Example: a price of 99 adds round(19.8) = 20 to give 119, and subtracting gives 79.
    return this.findPriceValue()?.toInt()?.let { price ->
        (Math.round(price * 0.2) + price).toInt()
    }
}

fun Ad.subtractTwentyPercent(): Int? {
    return this.findPriceValue()?.toInt()?.let { price ->
        (price - Math.round(price * 0.2)).toInt()
    }
}
