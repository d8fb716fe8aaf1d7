/*
 * Lists the one-time effects the profile model can emit, and UserProfileActivity's
 * sideEffectObserver handles each subtype. Objects carry no data. Each data class carries only
 * what its target needs: a user id, an ad, a share message, or the approved categories with their
 * total.
 */
package it.subito.userprofile.impl

import app.mvi.MviEffect
import ads2.ListingAd
import it.subito.account.api.models.CategoryApprovedAds

sealed class UserProfileEffect: MviEffect {
    data object DisplayLogin: UserProfileEffect()
    data object ShowThresholdError: UserProfileEffect()
    data object ShowTooltip: UserProfileEffect()
    data object ShowBrameLin: UserProfileEffect()
    data class OpenTextualReviewsPage(val userId: String): UserProfileEffect()
    data class OpenAdDetail(val ad: ListingAd): UserProfileEffect()
    data class ShowCategoriesBottomSheet(val categoriesApproved: List<CategoryApprovedAds>, val totalApprovedAds: Int): UserProfileEffect()
    data class ShareProfile(val shareMessage: String): UserProfileEffect()
}
