/*
 * Opens the ad detail screen for a clicked ad, tagging the intent as coming from favorites.
 */
package it.subito.favorites.impl

import ads2.Ad
import android.content.Intent
import it.subito.addetail.api.router.TrackingData

internal class OpenAdDetailAction(private val fragment: FavoritesAdsFragment) : (Ad) -> Unit {

    override fun invoke(listingAd: Ad) {
        val trackingData = TrackingData(TrackingData.Source.FAVORITES.value)
        val intent: Intent = fragment.adDetailRouter.createTrackedIntent(listingAd, trackingData)
        // requireContext throws if the fragment is not attached to a context.
        fragment.requireContext().startActivity(intent)
    }
}
