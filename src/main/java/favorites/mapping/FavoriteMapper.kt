/*
 * Maps ads to a favorite state read from a cache keyed by the ad's macrocategoryId: FAVORITE
 * becomes ON, LOADING stays LOADING and any other result becomes OFF.
 */
package favorites.mapping

import ads2.ListingAd
import app.favorites.FavoriteStateProvider
import it.subito.favorites.ui.FavoriteState
import it.subito.userprofile.impl.OnlineAd

fun ListingAd.toFavoriteState(
    favoriteCache: FavoriteStateProvider
): FavoriteState =
    when (favoriteCache.getFavoriteState(macrocategoryId)) {
        FavoriteStateProvider.FavoriteState.FAVORITE -> FavoriteState.ON
        FavoriteStateProvider.FavoriteState.LOADING -> FavoriteState.LOADING
        else -> FavoriteState.OFF
    }

fun List<OnlineAd>.toFavoriteStates(
    favoriteCache: FavoriteStateProvider
): ArrayList<OnlineAd> {
    // Each ad is rewrapped in a new OnlineAd with its looked-up state, keeping the list order.
    return this.map {
        OnlineAd(it.ad, it.ad.toFavoriteState(favoriteCache))
    }.toCollection(ArrayList(size))
}
