/*
 * Adds the profile screen's rows to a lazy list scope. The header and reviews rows are always
 * added. For a Guest profile it then adds an ads header, one row per online ad, a label when there
 * are no ads, and a loading row while more ads are loading. Click callbacks are handed on
 * unchanged to the composables that own the clicks. The function keeps no state, so the rows
 * always follow the UserProfileViewState passed in on each recomposition.
 */
package it.subito.userprofile.impl.ui

import ads2.ListingAd
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.userprofile.impl.ProfileOwnership
import it.subito.userprofile.impl.ToggleState
import it.subito.userprofile.impl.UserProfileViewState

/**
 * The profile's list: the header, the reviews, then (on another user's profile) their online ads.
 */
internal fun LazyListScope.userProfileLazyContent(
    userProfileState: UserProfileViewState,
    onCyleRenClickListener: () -> Unit,
    onReviewsClickListener: () -> Unit,
    onDealClickListener: () -> Unit,
    onTextualReviewClickListener: () -> Unit,
    onBrameLinClickListener: () -> Unit,
    onAdClickListener: (ListingAd) -> Unit,
    onFavouriteClickListener: (ListingAd) -> Unit,
) {
        item {
            // The three callbacks are passed by position after a named argument, so their order
            // must match UserProfileHeader's parameter order.
            UserProfileHeader(
                userProfileState = userProfileState,
                onCyleRenClickListener,
                onReviewsClickListener,
                onDealClickListener,
                modifier = Modifier.testTag("userProfileHeader")
            )
        }
        item {
            UserReviews(
                userProfileState.textualReviewState,
                onTextualReviewClickListener,
                onBrameLinClickListener,
                modifier = Modifier.testTag("userProfileReviews")
            )
        }

        if (userProfileState.userType is ProfileOwnership.Guest) {
            item {
                HeaderAds(Modifier)
            }

            // Each entry wraps a ListingAd with its favourite state. The promotion badge is the
            // same for every ad, because it is decided by the single promoRibbonState toggle.
            items(userProfileState.onlineAds) { ad ->
                UserOnlineAd(
                    ad = ad.ad,
                    showPromotionBadge = userProfileState.promoRibbonState is ToggleState.Enabled,
                    favoriteState = ad.favoriteState,
                    onClickListener = onAdClickListener,
                    onFavouriteClickListener = onFavouriteClickListener,
                    modifier = Modifier.testTag("onlineAd"),
                )
            }

            // Placed after the empty items call, the label sits directly under the ads header.
            if (userProfileState.onlineAds.isEmpty()) {
                item {
                    NoAds(Modifier)
                }
            }

            // Added last, so the loading row sits at the bottom, below either the ads or the
            // no-ads label.
            if (userProfileState.isLoadingMore) {
                item {
                    LoadingMore()
                }
            }
        }
}
