/*
 * Builds a RowScope composable that shows a FavoriteButton for one ad in the given favorite state.
 */
package it.subito.userprofile.impl.ui

import ads2.ListingAd
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.favorites.ui.FavoriteButton
import it.subito.favorites.ui.FavoriteState

/**
 * The returned lambda captures adItem, so a click passes that exact ad to onFavoriteClick without
 * the button knowing about ads.
 */
internal fun favoriteButtonAdLambda(
    favoriteButtonState: FavoriteState,
    onFavoriteClick: (ListingAd) -> Unit,
    adItem: ListingAd
): @Composable RowScope.() -> Unit = {
    FavoriteButton(
        modifier = Modifier.testTag("favoriteButton"),
        state = favoriteButtonState,
        onClick = { onFavoriteClick(adItem) }
    )
}
