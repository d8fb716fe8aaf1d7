package payments.braintree

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object AmountFormatter {

    /**
     * Converts an amount in cents, e.g. "1000", to the "10.00" format used in Braintree requests.
     *
     * Examples:
     * 1999 -> 19.99
     * 1231 -> 12.31
     */
    @JvmStatic
    fun formatCents(cents: Int): String {
        // Locale.ENGLISH keeps a dot separator whatever the device locale. "0.00" always prints
        // two decimals, so 5 -> "0.05" and 100 -> "1.00".
        val formatter = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ENGLISH))
        return formatter.format(BigDecimal(cents).divide(BigDecimal(100)))
    }
}
