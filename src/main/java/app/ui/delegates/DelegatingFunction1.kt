/*
 * Implements a one-argument function whose behavior is picked by caseId: invoke casts target and
 * p1 to the types that case expects, calls the matching method, and casts the result to P2.
 */
package app.ui.delegates

import android.content.res.TypedArray
import app.async.AdImageResult
import app.favorites.FavoriteStateProvider
import app.transactions.domain.DeliveryPointType
import it.subito.mellatec.impl.fullscreen.FullscreenImageViewHolder
import it.subito.search.impl.search.SearchDataSourceImpl
import it.subito.shops.impl.directory.ShopDirectoryPresenter
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelFragment
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelPresenter
import it.subito.userprofile.ui.PresenceView

/**
 * Single-argument callback that forwards to one of several targets, chosen by [caseId].
 */
class DelegatingFunction1<P1, P2>(@JvmField val target: Any, @JvmField val caseId: Int) : (P1) -> P2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: P1): P2 = when (caseId) {
        // Passes p1 as the Int and always true as the Boolean.
        1 -> (target as (Int, Boolean) -> Unit)(p1 as Int, true)
        2 -> SearchDataSourceImpl.onFavoritesStateLoaded(target as SearchDataSourceImpl, p1 as FavoriteStateProvider)
        3 -> {
            ((target as CyviRelFragment).getPresenter() as CyviRelPresenter)
                .onDestinationTypeClick(p1 as DeliveryPointType)
            // Yields Unit so this branch's value doesn't depend on what onDestinationTypeClick
            // returns.
            Unit
        }
        4 -> ShopDirectoryPresenter.onSearchError(target as ShopDirectoryPresenter, p1 as Throwable)
        0 -> PresenceView.readAttributes(target as PresenceView, p1 as TypedArray)
        else -> FullscreenImageViewHolder.hideProgressOnFinish(target as FullscreenImageViewHolder, p1 as AdImageResult)
    } as P2
}
