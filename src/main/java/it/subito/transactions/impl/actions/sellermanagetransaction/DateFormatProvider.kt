/*
 * Returns a new Italian-locale formatter for second-precision ISO-style timestamps on every call.
 */
package it.subito.transactions.impl.actions.sellermanagetransaction

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatProvider : () -> SimpleDateFormat {
    override fun invoke() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY)
}
