/*
 * Hands out a single lazily created provider through getInstance, whose get builds a date
 * formatter with a fixed pattern and the Italian locale.
 */
package date

import app.address.Provider2
import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatProvider : Provider2<Any?> {
    private object SingletonHolder {
        val instance: DateFormatProvider = DateFormatProvider()
    }

    companion object {
        private const val dateFormat: String = "yyyy-MM-dd HH:mm:ss"

        @JvmStatic
        fun getInstance(): DateFormatProvider {
            return SingletonHolder.instance
        }
    }

    override fun get(): Any {
        // A fresh formatter per call means callers never share SimpleDateFormat's mutable state.
        return SimpleDateFormat(dateFormat, Locale.ITALY)
    }
}
