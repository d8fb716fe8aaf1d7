/*
 * Turns a target and an integer case into a one-argument function whose five branches forward to
 * helpers or read a map.
 */
package ad.targeting

import ads.labels.FilterSource
import app.favorites.FavoriteStateProvider
import it.subito.common.ui.widget.CactusTextField
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import it.subito.listing.ui.SearchResultsPresenter

// One-argument callback; [kind] selects the action run on [target].
class MultiCaseHandler(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0..3 reaches the map-lookup branch, and wrong target or argument
        // types throw ClassCastException.
        return when (kind) {
            0 -> AdParamsMapper.digitsFromAdValue(target as AdParamsMapper, p1 as String)
            1 -> CactusTextField.refreshAppearanceAction(target as CactusTextField)
            2 -> GeoAutocompleteActivity.emitQuery(target as GeoAutocompleteActivity, p1 as String)
            3 -> SearchResultsPresenter.applyFavoriteState(target as SearchResultsPresenter, p1 as FavoriteStateProvider)
            else -> {
                // The target is read as a map keyed by the filter state's key. A missing key
                // returns null, and a non-Comparable stored value throws ClassCastException.
                val filter = p1 as FilterSource
                val key = filter.filterState.key
                (target as Map<*, *>)[key] as Comparable<*>?
            }
        }
    }
}
