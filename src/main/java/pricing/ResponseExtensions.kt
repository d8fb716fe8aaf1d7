/*
 * Looks up ad features by URI; the first match wins.
 */
package pricing

import ads2.Ad
import ads2.AdFeature

fun Ad.findItemByUri(uri: String): AdFeature? = features.find { it.uri == uri }

fun Ad.findPriceItem(): AdFeature? = findItemByUri("/price")

/**
 * Null if the price feature is absent or its id isn't an integer.
 */
fun Ad.findPriceValue(): Int? = findPriceItem()?.id?.toIntOrNull()

fun Ad.findTransactionStatusItem(): AdFeature? = findItemByUri("/transaction_status")
