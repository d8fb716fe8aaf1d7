/*
 * Supplies the related-ads view model with a loader chosen from the ad's category, its listing
 * type and whether it is a business listing. Every other dependency is read from the owning view
 * factory's fields.
 */
package it.subito.relatedads.impl.view

import app.classifieds.isBusinessType
import ads2.Ad
import ads2.Category2 as Category
import ads2.ListingAd
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads.related.AdDetailScreen

internal class RelatedAdsModelFactory(
        private val owner: RelatedAdsViewFactory,
        private val ad: Ad,
        private val source: AdDetailScreen
) : ViewModelProvider.Factory {

    /**
     * Always builds a RelatedAdsModelImpl, whatever modelClass asks for; the unchecked cast is
     * what returns it as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val adDetailRouter = owner.adDetailRouter
        val relatedAdsLoader = ad.let {
            when {
                // An AUTO ListingAd goes to pro if it is a business listing and to pri if not. An
                // AUTO ad that is not a ListingAd, and every ad in another category, goes to p10n.
                it.category == Category.AUTO && it is ListingAd && it.isBusinessType -> owner.pro
                it.category == Category.AUTO -> if (it is ListingAd && !it.isBusinessType) owner.pri else owner.p10n
                else -> owner.p10n
            }
        }
        return RelatedAdsModelImpl(
                ad,
                relatedAdsLoader,
                source,
                adDetailRouter,
                owner.relatedAdsTracker,
                owner.verticalInteractor
        ) as T
    }
}
