/*
 * Builds the Ad Manager objects a banner needs: a MiveVioContainer, a fresh request builder, an
 * AdManagerAdView set up with sizes and unit id, and an AdLoader builder for a unit id. Each call
 * returns a new instance, so the caller owns what it gets.
 */
package it.subito.adv.impl.banners.admanager

import app.ads.banner.AdSize2
import app.ads2.BannerRepository
import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import it.subito.adv.impl.banners.MiveVioContainer

class AdViewFactory(private val advSizesProvider: BannerRepository) : AdManagerFactory {

    override fun createBannerContainer(context: Context): MiveVioContainer =
        MiveVioContainer(context)

    override fun createAdRequestBuilder(): AdManagerAdRequest.Builder =
        AdManagerAdRequest.Builder()

    override fun createAdView(
        context: Context,
        unitId: String,
        advSizes: List<AdSize2>,
    ): AdManagerAdView = AdManagerAdView(context).apply {
        // Requested sizes pass through the repository filter first, and the result is spread into
        // the vararg setter.
        setAdSizes(*advSizesProvider.filterBannerItems(advSizes).toTypedArray())
        adUnitId = unitId
    }

    override fun createAdLoaderBuilder(
        context: Context,
        unitId: String,
    ): AdLoader.Builder = AdLoader.Builder(context, unitId)
}
