/*
 * Loads related ads by searching the auto category with four filters and the ad's region, then
 * wraps up to 10 results together with fixed tracking data. The filters are a fixed advertiser
 * type, the ad's car model, a price range around the ad's price and the ad's car brand. An ad
 * without a type code returns an error before any search is built. Non-fatal failures from the
 * search become a LoadError through toFailure.
 */
package it.subito.relatedads.impl.repository

import ads2.Ad
import ads2.Category2 as Category
import app.core.Either
import arrow.core.nonFatalOrThrow
import app.items.SyncScheduler
import adinfo.getTypeCode
import pricing.findItemByUri
import app.ads.related.AdDetailScreen
import app.ads.related.RelatedAds
import app.ads.related.RelatedAdsLoader
import app.ads.related.TrackingData
import search3.AdSearch
import search3.AdSearchFilter as FacetSearchFilter
import search3.FilterValue
import search3.Location2 as Location
import search3.RangeSearchFilter
import search3.RegionHolder
import search3.SingleSearchFilter

class PrivateAutoAdRelatedAdsStrategyImpl(
    private val searchDataSource: SyncScheduler
) : RelatedAdsLoader {

    override suspend fun loadRelatedAds(
        ad: Ad,
        adDetailScreen: AdDetailScreen
    ): Either<RelatedAdsLoader.LoadError, RelatedAds> {

        // Any ad whose getTypeCode() is null yields MissingListIdError and skips the search, and
        // the itemId built below from getTypeCode() relies on this check.
        if (ad.getTypeCode() == null) {
            return Either.Left(
                RelatedAdsLoader
                    .LoadError
                    .MissingListIdError(ad)
            )
        }

        // buildRequest runs inside the try, so anything it throws is mapped like a search failure.
        return try {
            val result = searchDataSource.scheduleSync(
                item = buildRequest(ad),
                count = 10
            )

            val trackingData = TrackingData(
                transactionId = "sdrn:subito:recommendation:subito-suggested-ads",
                listName = "relateditems:subitov0",
                itemId = ad.getTypeCode().toString()
            )

            Either.Right(RelatedAds(result, trackingData))
        } catch (error: Throwable) {
            // Fatal throwables are rethrown here, and the rest are mapped by toFailure: an
            // IOException becomes NetworkError and an HttpException with code 500 becomes
            // HttpError(500).
            error.nonFatalOrThrow()
            Either.Left(error.toFailure())
        }
    }

    private fun buildRequest(ad: Ad): AdSearch {
        val serializers = mutableListOf<FacetSearchFilter>()

        val advertiserType = SingleSearchFilter(
            "/advertiser_type",
            FilterValue("1", "", "advt"),
        )

        // A missing model item gives an empty id rather than dropping the filter, so the model
        // filter is always added, and the brand filter below works the same way.
        val modelId = ad.findItemByUri("/car/model")?.id.orEmpty()
        val model = SingleSearchFilter(
            "/car/model",
            FilterValue(modelId, "", "cmo")
        )

        // The bounds come from the ad's price helpers, and a null bound becomes an empty string
        // that is still sent inside the range filter.
        val priceStart = ad.subtractTwentyPercent()?.toString().orEmpty()
        val priceEnd = ad.addTwentyPercent()?.toString().orEmpty()

        val price = RangeSearchFilter(
            "/price",
            FilterValue(priceStart, "", "ps"),
            FilterValue(priceEnd, "", "pe"),
        )

        val brandId = ad.findItemByUri("/car/brand")?.id.orEmpty()

        val brand = SingleSearchFilter(
            "/car/brand",
            FilterValue(brandId, "", "cb"),
        )

        // A location that is not a RegionHolder passes a null region to Location.create.
        val region = ad.location
        // Only the region of the ad's location is kept, the other location fields use their defaults
        val location = Location.create(
            region = (region as? RegionHolder)?.region,
        )
        // Filters are added in this order: advertiser type, model, price, brand.
        serializers.add(advertiserType)
        serializers.add(model)
        serializers.add(price)
        serializers.add(brand)
        return AdSearch(
            categories = listOf(Category.AUTO.id),
            location = location,
            searchFilters = serializers
        )
    }
}
