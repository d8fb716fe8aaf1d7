/*
 * Returns one value picked by an integer selector: object serializers for GiveAway or
 * SortOrder.Relevance, Unit, SharedState, or a date formatter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads2

import it.subito.transactions.impl.proximity.servicepointsselection.shared.SharedState
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.internal.ObjectSerializer
import search3.SortOrder

// Produces one of several unrelated values, chosen by selector.
class ValueFactory2(val selector: Int) : () -> Any {
    override operator fun invoke(): Any = when (selector) {
        0 -> ObjectSerializer("it.subito.ad.api.ads.AdType.GiveAway", AdType.GiveAway, emptyArray())
        1 -> Unit
        // Built fresh on each call; formats day, full Italian month name and four-digit year.
        2 -> SimpleDateFormat("dd MMMM yyyy", Locale.ITALY)
        3 -> Unit
        // Any unmatched selector, including negatives, falls through to the Relevance serializer.
        4 -> SharedState
        else -> ObjectSerializer("it.subito.ad.api.search.OrderBy.Relevance", SortOrder.Relevance, emptyArray())
    }
}
