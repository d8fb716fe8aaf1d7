/*
 * Returns a serializer for one singleton, a date formatter or Unit, picked by kind code, and
 * builds a new instance on each call. The suppression lets this file use the library-internal
 * ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads2

import kotlinx.serialization.internal.ObjectSerializer
import java.text.SimpleDateFormat
import java.util.Locale
import search3.SortOrder

// Produces one of several lazily created values, chosen by kind.
class ValueFactory(@JvmField val kind: Int) : Function0<Any> {
    /**
     * Any kind outside 0 to 3, including negatives, falls to the else branch and gets the
     * PriceDesc serializer.
     */
    override fun invoke(): Any = when (this.kind) {
        0 -> ObjectSerializer("it.subito.ad.api.ads.AdType.Buy", AdType.Buy, emptyArray())
        1 -> Unit
        // The pattern has no zone or milliseconds, so parsing and formatting use the JVM default
        // time zone.
        2 -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY)
        3 -> Unit
        else -> ObjectSerializer("it.subito.ad.api.search.OrderBy.PriceDesc", SortOrder.PriceDesc, emptyArray())
    }
}
