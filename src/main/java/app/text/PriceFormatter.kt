package app.text

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** The price formatting that callers name as `PriceFormatter`. */
object PriceFormatter {

/**
 * @param itemsCounter items counter in cts.
 * @return Valutta formatted price
 */
public fun formatPrice(itemsCounter: Int, priceFormatted: String?): String {
    // A zero amount keeps the given text when there is one
    return if (itemsCounter == 0 && !priceFormatted.isNullOrBlank()) {
        priceFormatted
    } else {
        val formatter = NumberFormat.getCurrencyInstance(Locale.ITALIAN)
        val bd1 = BigDecimal(itemsCounter)
        val bd100 = BigDecimal(100)
        // Dividing by 100 always terminates, so divide needs no rounding mode; 1550 gives 15.5.
        val price = bd1.divide(bd100)
        // Locale.ITALIAN has no country, so the currency is set explicitly.
        formatter.currency = Currency.getInstance("EUR")
        val output = formatter.format(price)
        output
    }
}

/**
 * @param itemsCounter items counter in cts
 * @return Formatted price in minor (e.g. 15.00)
 */
public fun formatAmount(itemsCounter: Int): String {
    val format = DecimalFormat("0.##")
    val formatSymbols = DecimalFormatSymbols()
    // Dot separator whatever the default locale.
    formatSymbols.decimalSeparator = '.'
    format.decimalFormatSymbols = formatSymbols
    // Two decimals always show: 1500 gives "15.00", 1550 gives "15.50".
    format.minimumFractionDigits = 2
    return format.format(BigDecimal(itemsCounter).divide(BigDecimal(100)))
}

public fun discountPercent(priceMinor: Int, oldPriceMinor: Int): Int {
    // Truncated toward zero: 750 against 1000 gives 100 - 75 = 25.
    return 100 - (priceMinor * 100.0 / oldPriceMinor).toInt()
}
}
