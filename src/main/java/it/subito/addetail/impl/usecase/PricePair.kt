/*
 * Holds final and original prices; final falls back to original.
 */
package it.subito.addetail.impl.usecase

internal data class PricePair(private val finalPrice: Int? = null, val originalPrice: Int? = null) {
    val finalPriceOrOriginal: Int?
        get() = finalPrice ?: originalPrice
}
