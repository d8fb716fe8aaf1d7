/*
 * Lists each user action the profile screen sends as a ViewIntent, and the sealed hierarchy lets
 * handlers match every case exhaustively with when.
 */
package it.subito.userprofile.impl

import ads2.ListingAd
import app.mvi.ViewIntent

sealed class UserProfileViewIntent : ViewIntent {

    data object OnShareClick : UserProfileViewIntent()

    data object OnBrameLinClick : UserProfileViewIntent()

    data object OnCyleRenClick : UserProfileViewIntent()

    data object NumberOfReviewsClick : UserProfileViewIntent()

    data object TextualReviewClick : UserProfileViewIntent()

    data object OnDealsCounterClick : UserProfileViewIntent()

    data object AdsCounterClick : UserProfileViewIntent()

    /**
     * Carries the clicked ad, and AdClickFactory builds it from a ListingAd.
     */
    data class AdClick(val ad: ListingAd) : UserProfileViewIntent()

    /**
     * FavoriteAdClickFactory builds this from a ListingAd.
     */
    data class FavoriteAdClick(val ad: ListingAd) : UserProfileViewIntent()

    data object LoadMoreAds : UserProfileViewIntent()

    data object LoginSucceed : UserProfileViewIntent()

}
