/*
 * Builds MiveVioData for a placement from one of three kinds of PageSource. Every branch asks
 * BannerRepository for sizes by placement and stores that same placement. The branches differ only
 * in where the vertical, the page and the targeting attributes come from. The when has no else
 * branch, so the compiler requires these cases to cover every PageSource, and a new subtype needs
 * its own branch here.
 */
package mivevio

import ad.targeting.TargetingAttributesMapper
import ads.source.PageSource
import app.ads.banner.PagePlacement
import app.ads2.BannerRepository
import app.vertical.VerticalFinder

class MiveVioDataMapper(
    private val targetingAttributesFactory: TargetingAttributesMapper,
    private val advSizesProvider: BannerRepository,
    private val verticalInteractor: VerticalFinder
) : MiveVioDataSource {

    override fun create(placement: PagePlacement, targetingSource: PageSource): MiveVioData {
        return when (targetingSource) {
            is PageSource.AdSource -> {
                val page = targetingSource.page
                val ad = targetingSource.ad
                // The vertical is resolved from the ad's category id, and targeting is built from
                // the whole ad.
                val vertical = verticalInteractor.findVertical(ad.category.id)
                val targetingAttributes = targetingAttributesFactory.fromAd(ad)

                MiveVioData(
                    sizes = advSizesProvider.getBannerItems(placement),
                    vertical = vertical,
                    page = page,
                    placement = placement,
                    targetingAttributes = targetingAttributes
                )
            }

            is PageSource.SearchSource -> {
                val page = targetingSource.page
                val adSearch = targetingSource.adSearch
                // A search with no first category passes an empty string to the lookup instead of
                // failing on null.
                val vertical = verticalInteractor.findVertical(adSearch.firstCategory ?: "")
                val targetingAttributes = targetingAttributesFactory.fromAdSearch(adSearch)

                MiveVioData(
                    sizes = advSizesProvider.getBannerItems(placement),
                    vertical = vertical,
                    page = page,
                    placement = placement,
                    targetingAttributes = targetingAttributes
                )
            }

            is PageSource.EmptySource -> {
                // This source carries its own vertical and page, so no lookup runs here, and
                // targeting is built with no input.
                val targetingAttributes = targetingAttributesFactory.fromEmpty()

                MiveVioData(
                    sizes = advSizesProvider.getBannerItems(placement),
                    vertical = targetingSource.vertical,
                    page = targetingSource.page,
                    placement = placement,
                    targetingAttributes = targetingAttributes
                )
            }
        }
    }
}
