/*
 * Decides what the ad preview shows and hands the resulting state to the view. Ads with images
 * become an Images state, possibly with a gallery banner loaded through the ad view manager; ads
 * without images become NoImages, which carries only the category.
 */
package it.subito.mellatec.impl.preview

import ads.source.AdView
import ads.source.PageSource
import ads2.Ad
import ads2.ListingAd
import app.classifieds.isBusinessType
import app.classifieds.isShippingTypeZero
import adv.toggles.DetailGalleryAdvToggle
import android.content.Context
import app.ads.Destination
import app.ads.banner.PagePlacement
import ads.source.AdViewManager

internal class MellaTecPreviewPresenter(
    private val context: Context,
    private val miveVioPool: AdViewManager,
    private val detailGalleryAdvEnabled: DetailGalleryAdvToggle,
) {
    fun render(
        ad: Ad,
        view: MellaTecPreviewView,
    ) {
        val state = when {
            ad.images.isNotEmpty() -> {
                val images = ad.images
                val category = ad.category
                var adv: AdView? = null
                val listingAd = ad as? ListingAd
                // Listing ads with shipping type zero never get a gallery banner, so the placement
                // choice below is skipped and adv stays null.
                val isShippingWithImages = listingAd != null && listingAd.isShippingTypeZero
                if (!isShippingWithImages) {
                    // Business listings use the pro placement when the pro toggle is on.
                    // Non-listing ads and non-business listings use the non-pro placement when
                    // that toggle is on. Otherwise no banner is requested and adv stays null.
                    val location: PagePlacement? = when {
                        listingAd?.isBusinessType == true && detailGalleryAdvEnabled.evaluate().isProEnabled -> {
                            PagePlacement.DetailGalleryPro
                        }

                        (listingAd == null || !listingAd.isBusinessType) && detailGalleryAdvEnabled.evaluate().isNonProEnabled -> {
                            PagePlacement.DetailGalleryAdv
                        }

                        else -> {
                            null
                        }
                    }
                    if (location != null) {
                        val placeholdersCount = 1
                        miveVioPool.initialize(context, placeholdersCount)
                        // The placement is registered under key 2, and the same key fetches the
                        // view just after, so both keys must change together.
                        miveVioPool.loadAds(
                            mapOf(2 to location),
                            PageSource.AdSource(Destination.AdDetail, ad),
                        )
                        adv = miveVioPool.getAdView(2)
                    }
                }
                MellaTecState.Images(images, category, adv, ad.macrocategoryId)
            }

            else -> {
                MellaTecState.NoImages(ad.category)
            }
        }
        view.showState(state)
    }
}
