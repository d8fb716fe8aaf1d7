package it.subito.userprofile.impl.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import it.subito.userprofile.impl.OnlineAd
import it.subito.userprofile.impl.ProfileOwnership
import it.subito.userprofile.impl.UserProfileViewState

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed directly as lazy list content.
 */
internal class UserProfileLazyContent(
    private val userProfileState: UserProfileViewState,
    private val onEditProfile: () -> Unit,
    private val onShareProfile: () -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onReviewsClick: () -> Unit,
    private val onReviewsAll: () -> Unit,
    private val onItemClick: (OnlineAd) -> Unit,
    private val onItemAction: (OnlineAd) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        item {
            UserProfileHeader(
                userProfileState = userProfileState,
                onEditProfile,
                onShareProfile,
                onOpenSettings,
                modifier = Modifier.testTag("userProfileHeader")
            )
        }
        item {
            UserReviews(
                userProfileState = userProfileState.textualReviewState,
                onReviewsClick,
                onReviewsAll,
                modifier = Modifier.testTag("userProfileReviews")
            )
        }

        // Only the Guest ownership gets the ads section. Any other ownership shows just the header
        // and the reviews.
        if (userProfileState.userType is ProfileOwnership.Guest) {
            item {
                AdsHeader()
            }

            items(userProfileState.onlineAds) { ad ->
                AdListItem(
                    ad = ad,
                    userProfileState = userProfileState,
                    onItemClick = onItemClick,
                    onItemAction = onItemAction,
                )
            }

            // Placed after the empty items call, the label sits directly under AdsHeader.
            if (userProfileState.onlineAds.isEmpty()) {
                item {
                    NoAdsLabel()
                }
            }

            // Added last, so the indicator always appears below every loaded ad.
            if (userProfileState.isLoadingMore) {
                item {
                    LoadingMoreIndicator()
                }
            }
        }
    }
}
