/*
 * Formats a price string as an Italian euro amount, and capitalises text segments split on spaces
 * and apostrophes.
 */
package it.subito.adin.legacy.impl.android

import app.text.capitalizeSegments
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.Currency
import java.util.Locale

class PriceFormatter {

    companion object {

        /**
         * This formatter parses with Italian symbols (comma for decimals, dot for grouping) into
         * BigDecimal, so no precision is lost. The one instance is shared by all calls.
         */
        private val formatter: DecimalFormat = DecimalFormat().apply {
            decimalFormatSymbols = DecimalFormatSymbols(Locale.ITALIAN)
            isParseBigDecimal = true

        }
        private val HUNDRED = BigDecimal(100)

        @JvmStatic
        fun formatPrice(price: String): String =
            try {
                // For "1.234,5", parsing gives 1234.5. Multiplying and then dividing by 100 gives
                // 1234.5 again, which is then printed in Italian currency style with two decimals
                // and the euro symbol.
                val euro: BigDecimal = formatter.parse(price) as BigDecimal
                val cents = euro.multiply(HUNDRED)
                val formatterInt = NumberFormat.getCurrencyInstance(Locale.ITALIAN).apply {
                    currency = Currency.getInstance("EUR")
                }
                formatterInt.format(cents.divide(HUNDRED))
            } catch (e: ParseException) {
                // Unparseable input surfaces as a RuntimeException that carries the original
                // string and the cause.
                throw RuntimeException("Unable to format price: $price", e)
            }

        /**
         * Delegates to capitalizeSegments with the default locale, using a space and an apostrophe
         * as separators.
         */
        @JvmStatic
        fun removeSeparators(txt: String) = capitalizeSegments(txt, Locale.getDefault(), " ", "'")
    }

}
