/*
 * Formats a price string as a two-decimal Italian euro amount, accepting comma or dot as
 * separator, and returns an empty string for null or unparseable input.
 */
package it.subito.shipping.impl

import shipping.proximity.ShippingCostFormatter
import java.util.Locale

class PriceFormatter : ShippingCostFormatter {

    override fun format(price: String?): String = price
        ?.replace(",", ".")
        ?.let { normalizedPrice ->
            // Keep at most two digits after the decimal separator
            val dotIndex = normalizedPrice.indexOf(".")
            if (dotIndex != -1) {
                // This truncates rather than rounds, so "12,349" becomes "12.34"; minOf keeps "5."
                // from slicing past its end.
                normalizedPrice.slice(indices = 0..minOf(normalizedPrice.length - 1, dotIndex + 2))
            } else {
                normalizedPrice
            }
        }
        ?.let { normalizedPrice ->
            try {
                "%,.2f €".format(Locale.ITALIAN, normalizedPrice.toDouble())
            } catch (e: NumberFormatException) {
                ""
            }
        }
        ?: ""

}
