/*
 * Routes one argument to a handler picked by kind: delivering a shop search response, reacting to
 * a favorites map change, opening an ad detail, clearing focus, dispatching a related-ad click or
 * preselecting an autocomplete location. target and p1 are cast per branch, so each kind works
 * only with its matching pair of types, and a mismatch fails with ClassCastException.
 */
package app.ui.bindings

import ads2.Ad
import android.content.Intent
import androidx.compose.ui.focus.FocusManager
import app.autocomplete.AutocompleteParams
import app.location.LocationSelection
import it.subito.addetail.impl.ui.adloader.AdDetailLoaderAction
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteView
import it.subito.relatedads.impl.view.RelatedAdsViewImpl
import it.subito.relatedads.impl.view.RelatedAdsViewIntent
import search.geo.SearchResponse
import app.listitems.ShopListItem

class DispatchingLambda(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> ShopsSearchManager.onSearchResponse(
                manager = target as ShopsSearchManager,
                searchResponse = p1 as SearchResponse<ShopListItem>
            )

            1 -> AdFavoriteView.onMapChanged(target as AdFavoriteView, p1 as Map<*, *>)
            2 -> {
                // Only OpenAdDetail is handled; any other loader action throws, and the extracted
                // intent is passed to target as a one-argument function.
                val intent: Intent = when (val adDetailLoaderAction: AdDetailLoaderAction = p1 as AdDetailLoaderAction) {
                    is AdDetailLoaderAction.OpenAdDetail -> adDetailLoaderAction.intent
                    else -> throw NoWhenBranchMatchedException()
                }
                (target as Function1<Any?, Any?>).invoke(intent)
                Unit
            }

            3 -> {
                (target as FocusManager).clearFocus()
                Unit
            }

            4 -> {
                val ad = p1 as Ad
                (target as RelatedAdsViewImpl).dispatchIntent(RelatedAdsViewIntent.AdClick(ad))
                Unit
            }

            else -> AutocompleteParams.preselectLocationFuture(
                target as AutocompleteParams,
                p1 as LocationSelection
            )
        }
    }
}
