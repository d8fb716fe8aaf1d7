/*
 * Formats a numeric string as a euro amount using Italian conventions, and returns an empty string
 * when BigDecimal cannot parse it.
 */
package it.subito.makeprooffer.impl.ui.offer

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun String.formatAsEuro(): String {
    return try {
        NumberFormat.getCurrencyInstance(Locale.ITALIAN).apply {
            currency = Currency.getInstance("EUR")
        }.format(BigDecimal(this))
    } catch (e: IllegalArgumentException) {
        ""
    }
}
