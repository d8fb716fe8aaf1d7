/*
 * Picks one of four lambda bodies by a fixed case index: a String helper on the mapper, a
 * semantics color setter, a search-results call on the listing activity, or a map lookup keyed by
 * a filter state's id.
 */
package ad.targeting

import ads.labels.FilterSource
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.payment.PaymentSemantics
import it.subito.listing.ui.home.ListingActivity
import search3.AdSearch

/** Runs one of several lambda bodies, chosen by [caseIndex], against [target]. */
class SemanticsFunction(
    val target: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> return AdParamsMapper.nonEmptyOrNull(target as AdParamsMapper, value as String)
            1 -> {
                // Reads the State's current Color at call time, so each invocation applies the
                // latest value.
                PaymentSemantics.setColor(
                    value as SemanticsPropertyReceiver,
                    (target as State<Color>).value
                )
                return Unit
            }
            2 -> return ListingActivity.showSearchResults(target as ListingActivity,
                value as AdSearch)
            else -> {
                // Any index other than 0, 1 or 2 lands here, and an id absent from the map returns
                // null.
                val filterSource = value as FilterSource
                return (target as Map<*, *>).get(filterSource.filterState.id)
            }
        }
    }
}
