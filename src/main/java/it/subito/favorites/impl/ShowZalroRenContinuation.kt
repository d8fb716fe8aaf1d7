/*
 * Opens the existing conversation for the ad's shop and advertiser when fetchValue reports one.
 * Otherwise it hands the ad to CheckUserNameAction.
 */
package it.subito.favorites.impl

import ads2.ListingAd
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun FavoritesAdsPresenter.showZalroRen(ad: ListingAd) {
    // The lookup runs on the application scope's context and suspends until its Boolean result
    // returns.
    val conversationExists = withContext(contextProvider.applicationScope) {
        messagingInteractor.fetchValue(ad.shopId, ad.advertiserName)
    }

    if (conversationExists) {
        val fragment = view as FavoritesAdsFragment
        val context = fragment.requireContext()
        fragment.startActivity(
            fragment.messagingRouter.createIntent(
                context,
                ad.shopId,
                ad.advertiserName
            )
        )
    } else {
        // Runs as a new coroutine of the presenter, so showZalroRen returns without waiting for it.
        launch {
            CheckUserNameAction(this@showZalroRen, ad)
        }
    }
}
