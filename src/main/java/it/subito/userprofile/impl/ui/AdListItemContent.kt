/*
 * Renders one row of a lazy list of online ads. invoke picks the OnlineAd at the given index from
 * the captured list and reads its ad and favourite flag. It takes the promo ribbon switch from the
 * shared view state, draws the ad card and passes the click callbacks straight through, then adds
 * a divider and a spacer below the card.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ads2.ListingAd
import app.functions.LazyItemContent
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import it.subito.userprofile.impl.OnlineAd
import it.subito.userprofile.impl.ToggleState
import it.subito.userprofile.impl.UserProfileViewState

/* Content of one online ad row in the user profile ad list. */
class AdListItemContent(
    private val items: List<OnlineAd>,
    private val viewState: UserProfileViewState,
    private val onAdClickListener: (ListingAd) -> Unit,
    private val onFavouriteClickListener: (ListingAd) -> Unit
) : LazyItemContent {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws IndexOutOfBoundsException outside 0 until items.size, so the list's
        // item count must equal items.size.
        val onlineAd = items[index]
        val ad = onlineAd.ad
        val isFavourite = onlineAd.favoriteState

        // Any promo ribbon state other than ToggleState.Enabled turns the ribbon off.
        val promoRibbonEnabled = viewState.promoRibbonState is ToggleState.Enabled

        OnlineAds.UserOnlineAd(
            ad = ad,
            promoRibbonEnabled = promoRibbonEnabled,
            isFavourite = isFavourite,
            onAdClickListener = onAdClickListener,
            onFavouriteClickListener = onFavouriteClickListener,
            modifier = Modifier
                .background(localColors.current.background)
                .testTag("onlineAd")
        )
        // The divider and the spacer after it keep each card apart from the next row.
        HorizontalDivider(
            color = localColors.current.divider
        )
        Spacer(Modifier.size(Dimensions.spacingMd))
    }
}
