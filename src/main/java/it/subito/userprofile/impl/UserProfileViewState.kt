/*
 * Holds the whole profile screen as one immutable data class, which UserProfileContent renders.
 * The activity seeds it with UserProfileViewState() until the model emits. Every field has a
 * default (guest ownership, empty strings and lists, zero counters, disabled section states), so
 * the no-argument constructor always works.
 */
package it.subito.userprofile.impl

import androidx.annotation.StringRes
import app.mvi.ViewState2
import it.subito.account.api.models.CategoryApprovedAds
import trust.status.ProfileUiState

data class UserProfileViewState(
    val userType: ProfileOwnership = ProfileOwnership.Guest.INSTANCE,
    val name: String = "",
    val picture: String? = null,
    val publishingSeniority: String = "",
    val solveRelCounter: Int = 0,
    val solveRelCategories: List<CategoryApprovedAds> = emptyList(),
    val replyTime: ProfileUiState = ProfileUiState.Unknown,
    val onlineAds: List<OnlineAd> = emptyList(),
    val onlineAdsCounter: Int = 0,
    val dealsCounterEnabled: Boolean = false,
    val dealsCounter: Int = 0,
    val pictureState: ProfilePictureState = ProfilePictureState.ProfilePictureDisabled,
    val rating: SellerScoreState = SellerScoreState.SellerScoreDisabled,
    val presence: OnlineStatus = OnlineStatus.OnlineStatusDisabled,
    val cyleRenState: CyleRenState = CyleRenState.CyleRenDisabled,
    val textualReviewState: ReviewSectionState = ReviewSectionState.ReviewSectionDisabled,
    val promoRibbonState: ToggleState = ToggleState.Disabled.INSTANCE,
    @StringRes val snackbarMessage: Int? = null,
    val isLoadingMore: Boolean = false,

    ): ViewState2
