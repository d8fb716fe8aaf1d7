/*
 * Wraps a target and an integer case into a one-argument function that casts both values to the
 * types the chosen case expects. The result of the matching action is returned, and cases 1 and 4
 * ignore or discard values as noted below.
 */
package ad.targeting

import androidx.compose.ui.layout.Placeable
import app.async.AdImageResult
import app.flow.ActivityHandler
import it.subito.mellatec.impl.preview.GalleryImageHolder
import it.subito.addetail.impl.ui.blocks.reply.ZalroRenPresenter
import it.subito.common.ui.widget.CactusTextField
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import it.subito.listing.ui.SearchResultsPresenter
import it.subito.settings.tos.impl.TermsOfServiceFragment

// One-argument callback; [kind] selects the action run on [target].
class DelegatingHandler(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each case relies on `as` casts, so a target or argument of the wrong type throws
     * ClassCastException at call time rather than at construction.
     */
    override fun invoke(p1: Any?): Any? {
        // Every kind outside 0..6, including negative values, falls through to the
        // terms-of-service branch.
        return when (kind) {
            0 -> AdParamsMapper.digitsFromValue(target as AdParamsMapper, p1 as String)
            1 -> {
                // placeRelative puts the target at the origin and mirrors x in right-to-left
                // layouts, and the branch returns Unit rather than a value.
                with(p1 as Placeable.PlacementScope) {
                    (target as Placeable).placeRelative(0, 0)
                }
                Unit
            }
            2 -> GalleryImageHolder.handleImageResult(target as GalleryImageHolder, p1 as AdImageResult)
            3 -> ZalroRenPresenter.onMessageChanged(target as ZalroRenPresenter, p1 as String)
            // The argument is ignored in this case, and only the target is used.
            4 -> CactusTextField.refreshAppearanceCallback(target as CactusTextField)
            5 -> GeoAutocompleteActivity.emitError(target as GeoAutocompleteActivity, p1 as Throwable)
            6 -> SearchResultsPresenter.observeInterstitialAdv(target as SearchResultsPresenter, p1 as ActivityHandler)
            else -> TermsOfServiceFragment.onGeneralChanged(target as TermsOfServiceFragment, p1 as Boolean)
        }
    }
}
